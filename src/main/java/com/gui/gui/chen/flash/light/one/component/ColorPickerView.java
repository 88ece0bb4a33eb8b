package com.gui.gui.chen.flash.light.one.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A palette: the hue runs from left to right and the brightness falls from top to bottom. A touch
 * reports the colour under it.
 */
public class ColorPickerView extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint();
    private OnColorChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour drawn at (x, y).
     */
    private int colorAt(float x, float y) {
        float hue = 360f * Math.max(0, Math.min(x / getWidth(), 1));
        float value = 1 - Math.max(0, Math.min(y / getHeight(), 1));
        return Color.HSVToColor(new float[]{hue, 1, value});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * Every touch is consumed, so none reaches the popup behind the palette.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onColorChangeListener(colorAt(event.getX(), event.getY()));
        }
        return true;
    }
}
