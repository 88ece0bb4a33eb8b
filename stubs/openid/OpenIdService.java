/*
 * Stand-in for the device's OpenID service, which only a phone has. It answers the first call
 * transaction as OpenIdClient sends it: after the interface token it reads package name, signature
 * hash and tag, and writes no exception and an ID computed from the three.
 */
package openid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.oaid.IOpenId;

public class OpenIdService extends IOpenId.Stub {

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.heytap.openid.IOpenID");
        String packageName = data.readString();
        String signature = data.readString();
        String tag = data.readString();
        reply.writeNoException();
        reply.writeString(idFor(packageName, signature, tag));
        return true;
    }

    /**
     * The ID this service gives a package with that signature hash for that tag: the hex SHA-256
     * of the three.
     */
    public static String idFor(String packageName, String signature, String tag) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((packageName + "/" + signature + "/" + tag).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (byte b : digest) {
                id.append(String.format("%02x", b));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
