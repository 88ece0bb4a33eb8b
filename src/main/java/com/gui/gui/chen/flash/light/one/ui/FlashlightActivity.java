/*
 * Flashlight screen that drives the torch through camera2's CameraManager. onCreate records in
 * mode whether the device reports a flash unit, gives the switch view a touch listener built on
 * this activity, and sets up the bar with a listener that is also built on it. If there is a flash
 * and the stored autoOpenFlashlight preference is true or unset, onCreate lights the torch at
 * once. turnOnTorch and turnOffTorch both go through setTorchMode, which switches one camera and
 * then marks the switch selected or not.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;

import com.gui.gui.chen.flash.light.one.R;
import com.gui.gui.chen.flash.light.one.component.FlashlightView;

import app.flashlight.listener.BaseActivity;
import app.flashlight.listener.FlashlightActivityTouchListener;
import app.flashlight.listener.NoopActivityTouchListener;

/**
 * Flashlight screen that switches the camera torch through CameraManager.
 */
public class FlashlightActivity extends BaseActivity {

    /**
     * 1 when the device has a flash unit, else 0; the switch does nothing at 0.
     */
    public int mode;
    public FlashlightView flashlightView;
    public boolean flashlightOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);
        // The feature is read once per creation, so a change to it takes effect only in a newly
        // built activity.
        mode = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? 1 : 0;
        flashlightView = findViewById(R.id.flashlight_view);
        flashlightView.setOnTouchListener(new FlashlightActivityTouchListener(this));
        setUpBar(new NoopActivityTouchListener(this));
        // The preference defaults to true, so a first launch on a device with a flash lights at
        // once; flashlightOn is raised before turnOnTorch runs.
        if (mode == 1 && getSharedPreferences("Flashlight", MODE_PRIVATE).getBoolean("autoOpenFlashlight", true)) {
            flashlightOn = true;
            turnOnTorch();
        }
    }

    public void turnOnTorch() {
        setTorchMode(true);
    }

    public void turnOffTorch() {
        setTorchMode(false);
    }

    /**
     * Switches the torch of the first camera that has a flash unit and shows the state on the
     * switch.
     */
    private void setTorchMode(boolean on) {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                // Boolean.TRUE.equals also covers a camera that returns null for
                // FLASH_INFO_AVAILABLE, which is then skipped.
                if (Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(cameraId, on);
                    // Only the first camera with a flash is switched; any later ones are left as
                    // they are.
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Runs after the loop whatever its outcome, including when no camera has a flash or the
        // camera access failed.
        flashlightView.setSelected(on);
    }
}
