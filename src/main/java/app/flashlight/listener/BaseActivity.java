package app.flashlight.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gui.gui.chen.flash.light.one.R;
import com.gui.gui.chen.flash.light.one.ui.ScreenLightActivity;
import com.gui.gui.chen.flash.light.one.ui.SettingActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends Activity {

    /**
     * What back does when a screen has nothing of its own left to close.
     */
    public final BackPressHandler backPressHandler = new BackPressHandler();

    public class BackPressHandler {
        public void handle() {
            finish();
        }
    }

    /**
     * Sets up the bar of a flashlight screen: its two buttons open the screen light and the
     * settings, and barListener takes every other touch on it.
     */
    protected void setUpBar(View.OnTouchListener barListener) {
        findViewById(R.id.flashlight_bar).setOnTouchListener(barListener);
        findViewById(R.id.screen_light_button).setOnClickListener(v -> open(ScreenLightActivity.class));
        findViewById(R.id.setting_button).setOnClickListener(v -> open(SettingActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(2130771982, 2130771981);
    }
}
