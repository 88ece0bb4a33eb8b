/*
 * Walks FlashlightSVActivity through the camera permission flow with Robolectric. Auto-open asks
 * for CAMERA, and a refusal leaves the light off with no camera. A press on the switch then asks
 * again, and a grant opens the legacy camera in torch mode with a running preview. Later presses
 * turn it off, releasing the camera, and on again with a new one.
 */
package com.gui.gui.chen.flash.light.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlashlightSVActivityTest {

    /**
     * The user's answer to the camera permission request, delivered as Android delivers it.
     */
    private static void answerCameraRequest(Activity activity, int result) {
        // Makes sure the pending request is for CAMERA before answering it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is also recorded with the application, so later checkSelfPermission calls
            // succeed without a new request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Robolectric records requestPermissions as an activity started for result; receiveResult
        // on that intent delivers the names and results below to onRequestPermissionsResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void lightAsksForTheCameraThenTogglesInTorchMode() {
        FlashlightActivityTest.setFlashFeature(true);
        FlashlightSVActivity activity = Robolectric.buildActivity(FlashlightSVActivity.class).setup().get();

        // Auto-open asks for the camera; a refusal leaves the light off.
        answerCameraRequest(activity, PackageManager.PERMISSION_DENIED);
        // The refusal only cleared blinking, and no camera was opened.
        assertFalse(activity.blinking);
        assertNull(activity.camera);

        // The switch asks again; once granted the camera lights in torch mode.
        FlashlightActivityTest.pressSwitch(activity, activity.flashlightView);
        answerCameraRequest(activity, PackageManager.PERMISSION_GRANTED);
        // Kept so its release can still be checked after turnOff sets activity.camera to null.
        Camera camera = activity.camera;
        assertTrue(activity.blinking);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(activity.flashlightView.isSelected());

        FlashlightActivityTest.pressSwitch(activity, activity.flashlightView);
        assertFalse(activity.blinking);
        // No new answer is needed, since the grant above still holds.
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(activity.flashlightView.isSelected());

        FlashlightActivityTest.pressSwitch(activity, activity.flashlightView);
        // A fresh camera is opened, because turnOff cleared the field.
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }
}
