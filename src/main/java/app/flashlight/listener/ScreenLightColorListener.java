/*
 * Applies a color chosen in the picker to the screen-light background and advances the activity's
 * shuffle-color cursor.
 */
package app.flashlight.listener;

import android.graphics.Color;

import com.gui.gui.chen.flash.light.one.component.ColorPickerView;
import com.gui.gui.chen.flash.light.one.ui.ScreenLightActivity;

public class ScreenLightColorListener implements ColorPickerView.OnColorChangeListener {

    private final ScreenLightActivity activity;

    public ScreenLightColorListener(ScreenLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int color) {
        // Black is swapped for white so that picking it still lights the screen.
        if (color == Color.BLACK) {
            color = Color.WHITE;
        }
        // The modulo keeps the index inside shuffleColors as the count grows; for example, count 7
        // with 3 colors picks index 1.
        int ordinal = activity.screenColorCount % activity.shuffleColors.size();
        activity.randomShuffleColor = activity.shuffleColors.get(ordinal);
        activity.screenColorCount++;
        activity.pickerColor = color;
        // OR-ing 0xFF000000 forces full alpha, so a translucent color is still painted opaque,
        // while pickerColor keeps the alpha it was given.
        activity.rootLayout.setBackgroundColor(activity.pickerColor | 0xFF000000);
    }
}
