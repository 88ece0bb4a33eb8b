/*
 * Touch listener that consumes every event and does nothing; its constructor ignores the
 * FlashlightSVActivity passed to it.
 */
package app.flashlight.listener;

import android.view.MotionEvent;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.FlashlightSVActivity;

public class NoopSVTouchListener implements View.OnTouchListener {

    public NoopSVTouchListener(FlashlightSVActivity activity) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
