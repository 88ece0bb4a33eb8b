/*
 * Obtains an open identifier from a bound remote service over raw Binder calls. When the service
 * connects, serviceConnection wraps the binder as an IOpenId, stores it in service and notifies
 * lock so that a thread waiting for the binding can go on. Disconnection clears the field.
 * getOpenId needs that connection: it fills in the package name and a hex SHA-1 of the first
 * signing certificate once, sends them with a caller-given tag, and returns the reply, or an empty
 * string when none comes back.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class OpenIdClient {


    /**
     * Null until the connection callback stores the bound interface, and set back to null on
     * disconnection.
     */
    public IOpenId service = null;
    public String packageName = null;

    /**
     * Computed lazily; if no signature is found it stays null and is computed again on the next
     * getOpenId call.
     */
    public String appSignatureHash = null;

    /**
     * Monitor that onServiceConnected notifies once service is stored, for a thread waiting on the
     * binding.
     */
    public final Object lock = new Object();

    /**
     * Holder idiom: the JVM creates instance once, the first time InstanceHolder is accessed.
     */
    public static class InstanceHolder{
        public static final OpenIdClient instance = new OpenIdClient();
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder attachedService) {
            IOpenId attached;
            if (attachedService == null) {
                attached = null;
            } else {
                // A binder from the same process returns its local object; otherwise a Proxy
                // forwards the calls across processes.
                IInterface local = attachedService.queryLocalInterface("com.heytap.openid.IOpenID");
                attached = local != null && local instanceof IOpenId
                        ? (IOpenId) local : new IOpenId.Stub.Proxy(attachedService);
            }
            service = attached;
            synchronized (lock){
                // Because the field is written before the lock is taken, a waiter that wakes and
                // takes the lock sees the new service; notify wakes only one waiter.
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Until the service connects again, getOpenId fails at its null check.
            service = null;
        }
    };

    public final String getOpenId(Context context, String tag) throws RemoteException {
        if (TextUtils.isEmpty(this.packageName)){
            this.packageName = context.getPackageName();
        }

        if (TextUtils.isEmpty(this.appSignatureHash)){
            this.appSignatureHash = getCertificateSHA1Fingerprint(context, this.packageName);
        }

        IOpenId.Stub.Proxy proxy = (IOpenId.Stub.Proxy) this.service;
        // Throws NullPointerException when no service is connected.
        Objects.requireNonNull(proxy);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openid;
        try {
            // The token, package, hash and tag must be written in the order the remote side reads
            // them.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(this.packageName);
            data.writeString(this.appSignatureHash);
            data.writeString(tag);
            // FIRST_CALL_TRANSACTION selects the remote method, and flag 0 makes the call block
            // until the reply arrives.
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception reported by the remote side before the result is read.
            reply.readException();
            openid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes an empty string, so callers never receive null.
        if (TextUtils.isEmpty(openid)){
            return "";
        }
        return openid;
    }

    /**
     * Returns null when the package is not found, has no signatures, or SHA1 is unavailable.
     */
    private String getCertificateSHA1Fingerprint(Context c, String packageNameString) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = c.getPackageManager().getPackageInfo(packageNameString, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = null;
        if (packageInfo != null) {
            signatures = packageInfo.signatures;
        }
        // no signature available: leave the hash unset
        if (signatures == null || signatures.length == 0) {
            return null;
        }

        // Only the first certificate is hashed.
        byte[] cert = signatures[0].toByteArray();
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        if (md == null) {
            return null;
        }
        byte[] fingerprint = md.digest(cert);
        StringBuilder hexString = new StringBuilder();
        for (byte fingerprintByte : fingerprint) {
            // OR-ing 0x100 forces three hex digits, and substring keeps the last two with zero
            // padding: byte 0x0A becomes 0x10A, "10a", then "0a".
            hexString.append(Integer.toHexString(0xFF & fingerprintByte | 0x100).substring(1, 3));
        }
        return hexString.toString();
    }
}
