/*
 * Flashlight screen for the legacy android.hardware.Camera API: the light comes on by opening the
 * camera, setting torch flash mode and previewing into the layout's SurfaceView. Switching goes
 * through turnOnWithPermission or turnOffWithPermission. With CAMERA granted, they act at once;
 * without it, they request it with a code that onRequestPermissionsResult later maps back to
 * turnOn or turnOff. camera holds the open device between turnOn and turnOff and is null while
 * off. blinking records whether the light is meant to be on, and turnOff and a refusal both clear
 * it.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.gui.gui.chen.flash.light.one.R;
import com.gui.gui.chen.flash.light.one.component.FlashlightView;

import java.io.IOException;

import app.flashlight.listener.BaseActivity;
import app.flashlight.listener.FlashlightSVTouchListener;
import app.flashlight.listener.NoopSVTouchListener;

/**
 * Flashlight screen that keeps the legacy camera previewing in torch mode, for devices whose
 * flash only lights with the camera open.
 */
public class FlashlightSVActivity extends BaseActivity {

    /**
     * Request codes of the camera permission: what to do once it is granted.
     */
    private static final int REQUEST_TURN_OFF = 0;
    private static final int REQUEST_TURN_ON = 1;

    /**
     * 1 when the device has a flash unit, else 0; the switch does nothing at 0.
     */
    public int mode;
    public FlashlightView flashlightView;
    /**
     * Whether the light is on.
     */
    public boolean blinking;
    public SurfaceView surfaceView;
    public Camera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight_sv);
        mode = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? 1 : 0;
        surfaceView = findViewById(R.id.camera_preview);
        flashlightView = findViewById(R.id.flashlight_view);
        flashlightView.setOnTouchListener(new FlashlightSVTouchListener(this));
        setUpBar(new NoopSVTouchListener(this));
        // autoOpenFlashlight defaults to true. blinking is raised before the permission check,
        // since the light may only come on after a later answer.
        if (mode == 1 && getSharedPreferences("Flashlight", MODE_PRIVATE).getBoolean("autoOpenFlashlight", true)) {
            blinking = true;
            turnOnWithPermission(this);
        }
    }

    /**
     * Either lights at once or leaves the work to onRequestPermissionsResult, keyed by
     * REQUEST_TURN_ON.
     */
    public static void turnOnWithPermission(FlashlightSVActivity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            activity.turnOn();
        else activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_TURN_ON);
    }

    /**
     * Turning off also checks the permission first; without it the request carries
     * REQUEST_TURN_OFF, which leads to turnOff once granted.
     */
    public static void turnOffWithPermission(FlashlightSVActivity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            activity.turnOff();
        else activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_TURN_OFF);
    }

    /**
     * Does what was asked once the permission is granted. Without it the light stays off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as for a cancelled request, counts as a refusal. Any request code
        // other than REQUEST_TURN_ON means turn off.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_TURN_ON) turnOn();
            else turnOff();
        } else {
            // On refusal only blinking is cleared; camera and the switch's look stay as they were.
            blinking = false;
        }
    }

    private void turnOn() {
        try {
            // An already open camera is reused, so a second turnOn does not open another;
            // Camera.open() takes the first back-facing camera.
            if (camera == null) camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            // The flash mode reaches the camera only through setParameters; editing the Parameters
            // object alone changes nothing.
            camera.setParameters(parameters);
            // setPreviewDisplay declares IOException, the only failure caught below.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            flashlightView.setSelected(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On that failure turnOff releases the camera opened above and resets blinking and the
            // switch.
            turnOff();
        }
    }

    private void turnOff() {
        if (camera != null) {
            camera.stopPreview();
            // A released Camera can't be used again, so the field is cleared and the next turnOn
            // opens a fresh one.
            camera.release();
            camera = null;
        }
        blinking = false;
        flashlightView.setSelected(false);
    }
}
