/*
 * Touch listener that consumes every event and does nothing; its constructor ignores the
 * FlashlightActivity passed to it.
 */
package app.flashlight.listener;

import android.view.MotionEvent;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.FlashlightActivity;

public class NoopActivityTouchListener implements View.OnTouchListener {

    public NoopActivityTouchListener(FlashlightActivity activity) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
