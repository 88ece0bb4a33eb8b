/*
 * Turns user drags on the brightness seek bar into the screenBrightness of the activity's own
 * window. Changes made in code are ignored through the fromUser check.
 */
package app.flashlight.listener;

import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.gui.gui.chen.flash.light.one.ui.ScreenLightActivity;

public class ScreenLightBrightnessListener implements SeekBar.OnSeekBarChangeListener {

    private final ScreenLightActivity activity;

    public ScreenLightBrightnessListener(ScreenLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Values under 10 push the bar back to 10 and set brightness to 0.1, so this bar never
            // sets it lower. The setProgress call fires this callback again with fromUser false,
            // and that call is skipped.
            if (progress < 10) {
                activity.brightnessSeekBar.setProgress(10);
                params.screenBrightness = 0.1f;
            } else {
                // Progress is read as a percentage; for example, 55 gives 0.55f.
                params.screenBrightness = (float) (progress / 100.0);
            }
            activity.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
