/*
 * Click handler that finishes LogoActivity without storing the privacy agreement or opening any
 * other screen.
 */
package app.flashlight.listener;

import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.LogoActivity;

/**
 * 关闭页面
 */
public class LogoFinishClickListener implements View.OnClickListener {

    private final LogoActivity activity;

    public LogoFinishClickListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭启动页
        activity.finish();
    }
}
