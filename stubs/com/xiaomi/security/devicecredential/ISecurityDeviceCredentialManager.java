package com.xiaomi.security.devicecredential;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Xiaomi device credential: the interface of the system's credential service, with
 * the binder proxy that calls it.
 */
public interface ISecurityDeviceCredentialManager extends IInterface {

    void forceReload() throws RemoteException;

    String getSecurityDeviceId() throws RemoteException;

    boolean isThisDeviceSupported() throws RemoteException;

    byte[] sign(int keyType, byte[] data, boolean flag) throws RemoteException;

    /**
     * Stand-in for Xiaomi device credential: the service side of the interface and the way to
     * reach a bound service.
     */
    abstract class Stub extends Binder implements ISecurityDeviceCredentialManager {

        static final String DESCRIPTOR = "com.xiaomi.security.devicecredential.ISecurityDeviceCredentialManager";
        static final int TRANSACTION_FORCE_RELOAD = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_GET_DEVICE_ID = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_IS_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_SIGN = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service object itself when it lives in this process, otherwise a proxy that calls it
         * through the binder; null for a null binder.
         */
        public static ISecurityDeviceCredentialManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISecurityDeviceCredentialManager) {
                return (ISecurityDeviceCredentialManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Calls a credential service in another process.
         */
        private static class Proxy implements ISecurityDeviceCredentialManager {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void forceReload() throws RemoteException {
                call(TRANSACTION_FORCE_RELOAD, Parcel.obtain(), null);
            }

            @Override
            public String getSecurityDeviceId() throws RemoteException {
                return call(TRANSACTION_GET_DEVICE_ID, Parcel.obtain(), Parcel::readString);
            }

            @Override
            public boolean isThisDeviceSupported() throws RemoteException {
                return call(TRANSACTION_IS_SUPPORTED, Parcel.obtain(), reply -> reply.readInt() != 0);
            }

            @Override
            public byte[] sign(int keyType, byte[] data, boolean flag) throws RemoteException {
                Parcel arguments = Parcel.obtain();
                arguments.writeInt(keyType);
                arguments.writeByteArray(data);
                arguments.writeInt(flag ? 1 : 0);
                return call(TRANSACTION_SIGN, arguments, Parcel::createByteArray);
            }

            private <T> T call(int code, Parcel arguments, Reader<T> reader) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.appendFrom(arguments, 0, arguments.dataSize());
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reader != null ? reader.read(reply) : null;
                } finally {
                    arguments.recycle();
                    data.recycle();
                    reply.recycle();
                }
            }

            private interface Reader<T> {
                T read(Parcel reply);
            }
        }
    }
}
