/*
 * Drives FlashlightActivity through Robolectric's camera2 and package manager shadows. Before each
 * test a camera "0" with a flash is added; each test then sets whether the device reports a flash
 * feature, builds the activity and sends touch events through its window. The tests check the
 * torch mode of camera "0", the switch's selected state, the hint flag and stored preferences, and
 * the screens started by the bar's buttons. setFlashFeature, press and pressSwitch are reused by
 * FlashlightSVActivityTest.
 */
package com.gui.gui.chen.flash.light.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gui.gui.chen.flash.light.one.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {

    /**
     * Robolectric gives each test a fresh application, so this manager's shadow starts without the
     * camera added below.
     */
    private final CameraManager cameraManager = (CameraManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CAMERA_SERVICE);

    /**
     * The device's part: a back camera with a flash unit.
     */
    @Before
    public void addCameraWithFlash() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE is the key setTorchMode checks when it picks a camera.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
    }

    /**
     * Must be called before buildActivity, because the activity reads the feature only in
     * onCreate.
     */
    static void setFlashFeature(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, present);
    }

    /**
     * A finger put down at (x, y) of the view, dispatched from the window as a tap would be.
     */
    static void press(Activity activity, View view, float x, float y) {
        int[] location = new int[2];
        // The event goes to the decor view, so it needs window coordinates; hit testing then
        // routes it to whichever view lies under that point, as a real tap would.
        view.getLocationInWindow(location);
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, location[0] + x, location[1] + y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        // obtain(down) copies the event, so up keeps the same time and position.
        MotionEvent up = MotionEvent.obtain(down);
        up.setAction(MotionEvent.ACTION_UP);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
    }

    /**
     * A press on the middle of the switch.
     */
    static void pressSwitch(Activity activity, View flashlightView) {
        // The centre always lies on the switch, since FlashlightView centres a square of half its
        // shorter side.
        press(activity, flashlightView, flashlightView.getWidth() / 2f, flashlightView.getHeight() / 2f);
    }

    @Test
    public void switchTogglesTheTorchThatAutoOpenTurnedOn() {
        setFlashFeature(true);
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        // autoOpenFlashlight is unset here, so its default of true lit the torch during onCreate.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(activity.flashlightView.isSelected());
        assertTrue(activity.flashlightView.showToast);

        pressSwitch(activity, activity.flashlightView);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertFalse(activity.flashlightView.isSelected());
        assertFalse(activity.flashlightView.showToast);
        // The first toggle also stores the hint as dismissed in the preferences file.
        assertFalse(LogoActivityTest.prefs().getBoolean("switchToast", true));

        pressSwitch(activity, activity.flashlightView);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        // performClick runs the listeners setUpBar attached; each started intent is taken off the
        // shadow's queue in turn.
        activity.findViewById(R.id.screen_light_button).performClick();
        assertEquals(ScreenLightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_button).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pressesOffTheSwitchOrWithoutAFlashChangeNothing() {
        setFlashFeature(true);
        LogoActivityTest.prefs().edit().putBoolean("autoOpenFlashlight", false).commit();
        FlashlightActivity activity = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        View bar = activity.findViewById(R.id.flashlight_bar);
        // Points 2px from the left edge and 2px from the top lie outside the centred switch
        // square, so neither press may toggle it; the last press lands on the bar's corner.
        press(activity, activity.flashlightView, 2, activity.flashlightView.getHeight() / 2f);
        press(activity, activity.flashlightView, activity.flashlightView.getWidth() / 2f, 2);
        press(activity, bar, 1, 1);
        // With auto-open off nothing lit the torch, so after all three presses it must still be
        // off and the hint still shown.
        assertFalse(activity.flashlightOn);
        assertFalse(activity.flashlightView.isSelected());
        assertTrue(activity.flashlightView.showToast);

        // A new activity is built because mode is read only in onCreate; with the feature off,
        // mode is 0 and even a centre press changes nothing.
        setFlashFeature(false);
        FlashlightActivity noFlash = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        pressSwitch(noFlash, noFlash.flashlightView);
        assertFalse(noFlash.flashlightOn);
        assertFalse(noFlash.flashlightView.isSelected());
    }
}
