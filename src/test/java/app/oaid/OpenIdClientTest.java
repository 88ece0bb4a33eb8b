/*
 * Checks that OpenIdClient, bound through Robolectric to an OpenIdService, returns the id that the
 * service derives from the package name, the hash of the package's signing certificate and the
 * requested tag. It also checks that two tags give different ids.
 */
package app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import openid.OpenIdService;

@RunWith(RobolectricTestRunner.class)
public class OpenIdClientTest {

    @Test
    public void getOpenIdAsksTheBoundServiceWithPackageSignatureAndTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: the app's signing certificate and its OpenID service.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        ComponentName service = new ComponentName(app, OpenIdService.class);
        // Robolectric hands this service instance to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new OpenIdService());

        OpenIdClient client = new OpenIdClient();
        app.bindService(new Intent().setComponent(service), client.serviceConnection, Context.BIND_AUTO_CREATE);
        // Idling the main looper delivers the connection callback to the client before getOpenId
        // is called.
        shadowOf(Looper.getMainLooper()).idle();

        // SHA-1 of the certificate bytes 01 02.
        String signatureHash = "0ca623e2855f2c75c842ad302fe820e41b4d197d";
        String id = client.getOpenId(app, "OUID");
        assertEquals(OpenIdService.idFor(app.getPackageName(), signatureHash, "OUID"), id);
        // A second tag must change the result, so the tag is part of what the service receives.
        assertNotEquals(id, client.getOpenId(app, "AUID"));
    }
}
