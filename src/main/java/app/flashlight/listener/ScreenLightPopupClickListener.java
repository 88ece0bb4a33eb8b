/*
 * Opens the color-picker popup at the bottom of the screen-light layout unless one is already
 * showing. Each opening inflates a new picker layout and sizes the popup to full width and the
 * current height of rootLayout. It links the picker to ScreenLightColorListener and the popup root
 * to a listener that dismisses it on any touch, then stores the popup in colorPopup.
 */
package app.flashlight.listener;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gui.gui.chen.flash.light.one.R;
import com.gui.gui.chen.flash.light.one.component.ColorPickerView;
import com.gui.gui.chen.flash.light.one.ui.ScreenLightActivity;

public class ScreenLightPopupClickListener implements View.OnClickListener {

    private final ScreenLightActivity activity;

    public ScreenLightPopupClickListener(ScreenLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or dismissed popup is built again from scratch rather than shown a second time.
        if (activity.colorPopup == null || !activity.colorPopup.isShowing()) {
            View root = activity.getLayoutInflater().inflate(R.layout.screen_light_pick, null);
            ColorPickerView pickerView = root.findViewById(R.id.screen_light_color_picker);
            // The height is read at click time, so rootLayout must already have been laid out, or
            // it reads 0.
            int height = activity.rootLayout.getHeight();
            activity.colorPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
            pickerView.setOnColorChangeListener(new ScreenLightColorListener(activity));
            root.setOnTouchListener(new ScreenLightPopupDismissListener(activity));
            activity.colorPopup.setFocusable(true);
            activity.colorPopup.setOutsideTouchable(true);
            activity.colorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            activity.colorPopup.showAtLocation(activity.rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }
}
