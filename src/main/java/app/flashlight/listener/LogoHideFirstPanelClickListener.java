/*
 * Click handler that hides LogoActivity's detailLayout with GONE, so it takes no layout space;
 * LogoShowFirstPanelSpan shows it again.
 */
package app.flashlight.listener;

import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

public class LogoHideFirstPanelClickListener implements View.OnClickListener {

    private final LogoActivity activity;

    public LogoHideFirstPanelClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailLayout.setVisibility(View.GONE);
    }
}
