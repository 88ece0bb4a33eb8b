package app.flashlight.listener;

import android.view.MotionEvent;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.ScreenLightActivity;

public class ScreenLightPopupDismissListener implements View.OnTouchListener {

    private final ScreenLightActivity activity;

    public ScreenLightPopupDismissListener(ScreenLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // colorPopup is assigned in ScreenLightPopupClickListener before this listener is
        // attached. Any touch closes it.
        activity.colorPopup.dismiss();
        return true;
    }
}
