/*
 * Signs data, reads a device identifier and checks device support through a remote credential
 * service, and falls back to static SecurityDeviceCredentialManager calls when no service can be
 * bound. getService binds on first use, blocks until onServiceConnected publishes the binder
 * proxy, and caches it. Later calls reuse the cached proxy. The disconnect and binding-died
 * callbacks clear it, so the next call binds again. RemoteExceptions from the service are turned
 * into OperationFailedException when they carry an error code.
 */
package com.xiaomi.security.devicecredential;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.miui.zeus.mimo.sdk.RemoteCallError;
import com.xiaomi.security.devicecredential.SecurityDeviceCredentialManager.OperationFailedException;

import ijiami_1011.s.s.s_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SecurityDeviceCredentialAbility implements ServiceConnection {
    /**
     * Thrown by getService when no intent in bindIntents can be bound. The public methods catch it
     * and switch to the local fallback. Its private constructor means only this class creates it.
     */
    public static class BindServiceNotSupportException extends Exception {
        private BindServiceNotSupportException() {
        }
    }

    /**
     * Tried in array order, so the first intent takes priority whenever both can be bound.
     */
    private static final Intent[] bindIntents;
    private static final String DEVICE_ACTION = s_2.d(new byte[]{}, "");
    /**
     * Recreated for each bind attempt. onServiceConnected counts it down to release the thread
     * waiting in getService.
     */
    private CountDownLatch connectedLatch;
    private Context context;
    /**
     * Null until onServiceConnected runs, and reset to null on disconnect or binding death.
     */
    private ISecurityDeviceCredentialManager service;

    static {
        Intent intent = new Intent(s_2.d(new byte[]{}, ""));
        intent.setPackage(s_2.d(new byte[]{}, ""));
        Intent intent2 = new Intent(s_2.d(new byte[]{}, ""));
        intent2.setPackage(s_2.d(new byte[]{}, ""));
        bindIntents = new Intent[]{intent, intent2};
    }

    public SecurityDeviceCredentialAbility(Context context) {
        this.context = context;
    }

    /**
     * Always throws. With an error code it raises OperationFailedException carrying that code, and
     * without one it rethrows the RemoteException inside the error. The IllegalStateException
     * lines in the callers only let the compiler see that no path falls through without a result.
     */
    private void handleRemoteException(RemoteException exception) throws RemoteException, OperationFailedException {
        RemoteCallError restoreFromException = RemoteCallError.from(exception);
        if (restoreFromException.errorCode == null) {
            throw restoreFromException.exception;
        }
        throw new OperationFailedException(restoreFromException.errorCode);
    }

    /**
     * Blocks for up to 10 seconds. Android delivers ServiceConnection callbacks on the main
     * thread, so calling this there would stall the callback until the wait times out.
     */
    private ISecurityDeviceCredentialManager getService() throws InterruptedException, OperationFailedException, BindServiceNotSupportException {
        ISecurityDeviceCredentialManager service = this.service;
        if (service != null) {
            return service;
        }
        this.connectedLatch = new CountDownLatch(1);
        // try each service intent until one can be bound, then wait for onServiceConnected
        for (Intent intent : bindIntents) {
            // Only the first intent whose bindService returns true is waited on. If that
            // connection times out, the other intent is not tried.
            if (this.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                if (this.connectedLatch.await(10, TimeUnit.SECONDS)) {
                    s_2.d(new byte[]{}, "");
                    return this.service;
                }
                s_2.d(new byte[]{}, "");
                // bind timed out
                throw new OperationFailedException(-110);
            }
        }
        throw new BindServiceNotSupportException();
    }

    public void forceReload2() throws RemoteException, InterruptedException, OperationFailedException {
        try {
            getService().forceReload();
        } catch (BindServiceNotSupportException e) {
            SecurityDeviceCredentialManager.a();
            return;
        } catch (RemoteException exception) {
            handleRemoteException(exception);
            throw new IllegalStateException(s_2.d(new byte[]{}, ""));
        }
    }

    /**
     * The key type is passed to the service or fallback unchanged. The wrappers below use 1 for
     * primary and 0 for secondary, with the flag false unless given.
     */
    public byte[] signWithKeyType(int i, byte[] bArr, boolean z) throws RemoteException, InterruptedException, OperationFailedException {
        try {
            return getService().sign(i, bArr, z);
        } catch (BindServiceNotSupportException e) {
            return SecurityDeviceCredentialManager.b(i, bArr, z);
        } catch (RemoteException exception) {
            handleRemoteException(exception);
            throw new IllegalStateException(s_2.d(new byte[]{}, ""));
        }
    }

    public byte[] signPrimary(byte[] bArr) throws InterruptedException, RemoteException, OperationFailedException {
        return signWithKeyType(1, bArr, false);
    }

    public byte[] signPrimaryWithFlag(byte[] bArr, boolean z) throws InterruptedException, RemoteException, OperationFailedException {
        return signWithKeyType(1, bArr, z);
    }

    public String getDeviceId() throws RemoteException, InterruptedException, OperationFailedException {
        try {
            return getService().getSecurityDeviceId();
        } catch (BindServiceNotSupportException e) {
            return SecurityDeviceCredentialManager.e();
        } catch (RemoteException exception) {
            handleRemoteException(exception);
            throw new IllegalStateException(s_2.d(new byte[]{}, ""));
        }
    }

    public byte[] signSecondary(byte[] bArr) throws InterruptedException, RemoteException, OperationFailedException {
        return signWithKeyType(0, bArr, false);
    }

    public byte[] signSecondaryWithFlag(byte[] bArr, boolean z) throws InterruptedException, RemoteException, OperationFailedException {
        return signWithKeyType(0, bArr, z);
    }

    public boolean isDeviceSupported() throws RemoteException, InterruptedException, OperationFailedException {
        try {
            return getService().isThisDeviceSupported();
        } catch (BindServiceNotSupportException e) {
            return SecurityDeviceCredentialManager.i();
        } catch (RemoteException exception) {
            handleRemoteException(exception);
            throw new IllegalStateException(s_2.d(new byte[]{}, ""));
        }
    }

    /**
     * Any failure here is printed and swallowed, for example when nothing is bound, so the
     * callbacks can call it freely.
     */
    public void unbind() {
        try {
            this.context.unbindService(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        // Clearing the proxy makes the next getService call bind again instead of using a dead
        // binder.
        this.service = null;
        unbind();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.service = ISecurityDeviceCredentialManager.Stub.asInterface(iBinder);
        // Releases the await in getService, which then returns the proxy set on the line above.
        this.connectedLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Same handling as binding death: drop the proxy and release the connection.
        this.service = null;
        unbind();
    }
}
