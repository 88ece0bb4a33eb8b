/*
 * Clickable text span that makes LogoActivity's termsLayout visible;
 * LogoHideSecondPanelClickListener hides it again.
 */
package app.flashlight.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

public class LogoShowSecondPanelSpan extends ClickableSpan {

    private final LogoActivity activity;

    public LogoShowSecondPanelSpan(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.termsLayout.setVisibility(View.VISIBLE);
    }
}
