/*
 * Click handler that hides LogoActivity's termsLayout with GONE, so it takes no layout space;
 * LogoShowSecondPanelSpan shows it again.
 */
package app.flashlight.listener;

import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

public class LogoHideSecondPanelClickListener implements View.OnClickListener {

    private final LogoActivity activity;

    public LogoHideSecondPanelClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.termsLayout.setVisibility(View.GONE);
    }
}
