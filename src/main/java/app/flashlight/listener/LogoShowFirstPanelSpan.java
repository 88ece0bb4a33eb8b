/*
 * Clickable text span that makes LogoActivity's detailLayout visible;
 * LogoHideFirstPanelClickListener hides it again.
 */
package app.flashlight.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

public class LogoShowFirstPanelSpan extends ClickableSpan {

    private final LogoActivity activity;

    public LogoShowFirstPanelSpan(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailLayout.setVisibility(View.VISIBLE);
    }
}
