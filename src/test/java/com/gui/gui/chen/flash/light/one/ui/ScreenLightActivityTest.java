/*
 * Tests the screen light activity. Its brightness seek bar sets the window's screenBrightness but
 * never below a tenth. Its colour popup holds the palette, and touches on it set the root layout's
 * background. A touch outside the palette closes the popup, and back closes the popup before it
 * closes the screen. Every touch is a lone ACTION_DOWN event, enough for both the seek bar and the
 * palette to act.
 */
package com.gui.gui.chen.flash.light.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.gui.gui.chen.flash.light.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightActivityTest {

    /**
     * A finger put down on view at (x, y) of its own.
     */
    private static void touch(View view, float x, float y) {
        // No up event follows, so each call is one press.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * A drag on the bar to the given share of its track.
     */
    private static void drag(SeekBar bar, float share) {
        // The paddings are taken off because progress maps only over the track between them.
        float trackWidth = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar, bar.getPaddingLeft() + share * trackWidth, bar.getHeight() / 2f);
    }

    @Test
    public void barSetsTheBrightnessButNeverUnderATenth() {
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class).setup().get();
        // The screen starts at full brightness.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0);

        drag(activity.brightnessSeekBar, 0.55f);
        // A press at 0.55 of the track must give brightness 0.55, so progress maps straight onto 0
        // to 1.
        assertEquals(0.55f, activity.getWindow().getAttributes().screenBrightness, 0.001);

        drag(activity.brightnessSeekBar, 0.05f);
        // A press near the low end is held at progress 10, so the brightness stops at 0.1.
        assertEquals(10, activity.brightnessSeekBar.getProgress());
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void pickedColourFillsTheScreenAndPopupClosesOnTouchOrBack() {
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class).setup().get();
        activity.colorButton.performClick();
        // Idling the main looper lets any work posted by the click run before the popup is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.colorPopup.isShowing());
        View popupRoot = activity.colorPopup.getContentView();
        View picker = popupRoot.findViewById(R.id.screen_light_color_picker);

        // The top left of the palette is pure red; its bottom is black, which gives white.
        touch(popupRoot, picker.getLeft(), picker.getTop());
        // The touch goes to the popup's root and reaches the picker by hit testing; at the top
        // left the hue is 0 and the value full.
        assertEquals(Color.RED, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
        // 0.01 above the bottom keeps the point inside the picker, where the value is near 0.
        touch(popupRoot, picker.getLeft() + picker.getWidth() / 2f, picker.getBottom() - 0.01f);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
        // Touches on the palette leave the popup open, because ColorPickerView consumes every
        // touch.
        assertTrue(activity.colorPopup.isShowing());

        // The point (1, 1) of the popup's root lies outside the palette, and a touch there closes
        // the popup.
        touch(popupRoot, 1, 1);
        assertFalse(activity.colorPopup.isShowing());

        activity.colorButton.performClick();
        assertTrue(activity.colorPopup.isShowing());
        // The first back only closes the popup; the second finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.colorPopup.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
