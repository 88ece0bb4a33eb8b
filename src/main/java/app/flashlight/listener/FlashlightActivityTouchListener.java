/*
 * Toggles the torch of FlashlightActivity when a press lands on the drawn switch while mode is 1.
 * The touch point is shifted left by the view's horizontal offset before hit-testing. flashlightOn
 * is flipped first, and its new value picks turnOnTorch or turnOffTorch. A hit also clears the
 * view's showToast flag, stores false under "switchToast" and redraws the view.
 */
package app.flashlight.listener;

import android.view.MotionEvent;
import android.view.View;

import app.material.AppHelper;
import com.gui.gui.chen.flash.light.one.component.FlashlightView;
import com.gui.gui.chen.flash.light.one.ui.FlashlightActivity;

public class FlashlightActivityTouchListener implements View.OnTouchListener {

    private final FlashlightActivity activity;

    public FlashlightActivityTouchListener(FlashlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.mode == 1) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= activity.flashlightView.getXOffset();
                if (activity.flashlightView.hitTest(x, y)) {
                    activity.flashlightOn = !activity.flashlightOn;
                    FlashlightView flashlightView = activity.flashlightView;
                    if (flashlightView.showToast) {
                        flashlightView.showToast = false;
                        AppHelper.putFlashlightBoolean(flashlightView.context, "switchToast", false);
                        flashlightView.invalidate();
                    }
                    if (activity.flashlightOn) {
                        activity.turnOnTorch();
                    } else {
                        activity.turnOffTorch();
                    }
                }
            }
        }

        // Returning true for every event, not just presses, keeps the rest of the gesture coming
        // to this listener.
        return true;
    }
}
