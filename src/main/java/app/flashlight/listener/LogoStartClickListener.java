/*
 * Records the privacy agreement under "privacyAgree", opens a flashlight screen and closes
 * LogoActivity. The stored "flashlightCategory" value, which is 3 when absent, is passed on as the
 * "flashlight_category" extra and chooses the target. Category 3 opens FlashlightActivity; every
 * other value, 1 and 2 included, opens FlashlightSVActivity.
 */
package app.flashlight.listener;

import android.content.Intent;
import android.view.View;

import app.material.AppHelper;
import com.gui.gui.chen.flash.light.one.ui.FlashlightActivity;
import com.gui.gui.chen.flash.light.one.ui.FlashlightSVActivity;
import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

/**
 * 隐私协议同意 启动手电筒
 */
public class LogoStartClickListener implements View.OnClickListener {

    private final LogoActivity activity;

    public LogoStartClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.putFlashlightBoolean(activity, "privacyAgree", true);
        int category = AppHelper.getFlashlightInt(activity, "flashlightCategory", 3);
        Intent intent = new Intent();
        intent.putExtra("flashlight_category", category);
        if (category == 1 || category == 2) {
            intent.setClass(activity, FlashlightSVActivity.class);
        } else if (category == 3) {
            intent.setClass(activity, FlashlightActivity.class);
        } else {
            intent.setClass(activity, FlashlightSVActivity.class);
        }
        activity.startActivity(intent);
        // Finishing after the start takes the launch screen off the back stack, so Back does not
        // return to it.
        activity.finish();
    }
}
