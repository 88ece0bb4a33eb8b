/*
 * Toggles FlashlightSVActivity's blinking flag when a press lands on the drawn switch while mode
 * is 1, hit-testing the touch point after subtracting the view's horizontal offset. The flag is
 * flipped before the static turnOnWithPermission or turnOffWithPermission runs, so it already
 * holds the target state when they are called. A hit also clears the view's showToast flag, stores
 * false under "switchToast" and redraws the view.
 */
package app.flashlight.listener;

import android.view.MotionEvent;
import android.view.View;

import app.material.AppHelper;
import com.gui.gui.chen.flash.light.one.component.FlashlightView;
import com.gui.gui.chen.flash.light.one.ui.FlashlightSVActivity;

public class FlashlightSVTouchListener implements View.OnTouchListener {

    private final FlashlightSVActivity activity;

    public FlashlightSVTouchListener(FlashlightSVActivity activity) {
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
                    activity.blinking = !activity.blinking;
                    FlashlightView flashlightView = activity.flashlightView;
                    if (flashlightView.showToast) {
                        flashlightView.showToast = false;
                        AppHelper.putFlashlightBoolean(flashlightView.context, "switchToast", false);
                        flashlightView.invalidate();
                    }
                    if (activity.blinking) {
                        FlashlightSVActivity.turnOnWithPermission(activity);
                    } else {
                        FlashlightSVActivity.turnOffWithPermission(activity);
                    }
                }
            }
        }

        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }
}
