package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface of the device's OpenID service. OpenIdClient writes the calls itself and
 * sends them through Stub.Proxy's remote binder.
 */
public interface IOpenId extends IInterface {

    /**
     * Base of a service that answers OpenIdClient's transactions in onTransact.
     */
    abstract class Stub extends Binder implements IOpenId {

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the binder of a service in another process.
         */
        public static class Proxy implements IOpenId {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
