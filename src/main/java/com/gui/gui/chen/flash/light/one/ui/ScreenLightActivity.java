/*
 * Full-screen light that opens at maximum window brightness and sizes a colour button from the
 * display. Its popup-click listener and brightness SeekBar listener both receive this activity.
 * Public fields hold a shuffled colour list, the picked colour and two counters.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.gui.gui.chen.flash.light.one.R;

import app.flashlight.listener.BaseActivity;
import app.flashlight.listener.ScreenLightPopupClickListener;
import app.flashlight.listener.ScreenLightBrightnessListener;

public class ScreenLightActivity extends BaseActivity {

    public ImageView colorButton;
    public SeekBar brightnessSeekBar;
    public PopupWindow colorPopup;
    public RelativeLayout rootLayout;
    /**
     * The colour last picked, which fills the background.
     */
    public int pickerColor = Color.WHITE;
    public int screenColorCount;
    public int randomShuffleColor;
    /**
     * Seven colours, reshuffled in every onCreate, so each new activity instance gets a fresh
     * order.
     */
    public List<Integer> shuffleColors = new ArrayList<>(Arrays.asList(Color.WHITE, Color.YELLOW,
            Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE));

    @Override
    public void onBackPressed() {
        // Back first dismisses an open popup; only with none showing does the activity finish with
        // a custom transition.
        if (colorPopup != null && colorPopup.isShowing())
            colorPopup.dismiss();
        else {
            finish();
            overridePendingTransition(2130771980, 2130771983);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);
        Collections.shuffle(shuffleColors);
        rootLayout = findViewById(R.id.layout_root_background);
        colorButton = findViewById(R.id.close_button);
        brightnessSeekBar = findViewById(R.id.brightness_bar);
        colorButton.setOnClickListener(new ScreenLightPopupClickListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new ScreenLightBrightnessListener(this));
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // 1.0f is the top of the 0–1 screenBrightness range and overrides system brightness for
        // this window only.
        windowParams.screenBrightness = 1.0f;
        getWindow().setAttributes(windowParams);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) colorButton.getLayoutParams();
        // The shorter display side keeps the button square in either orientation. On 1080×2340 it
        // is 1080 × 0.16 = 172 px wide and high, with a bottom margin of 2340 × 0.30 = 702 px. The
        // params object is edited in place before the first layout pass.
        int length = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        length = (int) (length * 0.16f);
        buttonParams.width = buttonParams.height = length;
        buttonParams.bottomMargin = (int) (dm.heightPixels * 0.30f);
    }
}
