package com.gui.gui.chen.flash.light.one.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gui.gui.chen.flash.light.one.R;

/**
 * Draws the flashlight switch: a disc with a word on it, amber while the light is on (the view is
 * selected) and grey while it is off, and under it a hint until the first toggle.
 */
public class FlashlightView extends View {

    public Context context;
    /**
     * Whether the hint is drawn; it stays until "switchToast" is stored as false.
     */
    public boolean showToast;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlashlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        showToast = context.getSharedPreferences("Flashlight", Context.MODE_PRIVATE).getBoolean("switchToast", true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Side of the square that holds the switch, half the shorter side of the view.
     */
    private int switchSize() {
        return Math.min(getWidth(), getHeight()) / 2;
    }

    /**
     * Left edge of the switch area; the switch is centred in the view.
     */
    public int getXOffset() {
        return (getWidth() - switchSize()) / 2;
    }

    /**
     * Whether (x, y) lies on the switch, with x measured from getXOffset() and y from the top of
     * the view.
     */
    public boolean hitTest(int x, int y) {
        int size = switchSize();
        int top = (getHeight() - size) / 2;
        return x >= 0 && x < size && y >= top && y < top + size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = switchSize();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setColor(isSelected() ? Color.rgb(0xFF, 0xC1, 0x07) : Color.rgb(0x75, 0x75, 0x75));
        canvas.drawCircle(centerX, centerY, size / 2, paint);
        paint.setColor(isSelected() ? Color.BLACK : Color.WHITE);
        paint.setTextSize(size / 5);
        canvas.drawText(context.getString(R.string.switch_word), centerX, centerY + size / 14, paint);
        if (showToast) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 10);
            canvas.drawText(context.getString(R.string.switch_hint), centerX, centerY + size * 0.7f, paint);
        }
    }
}
