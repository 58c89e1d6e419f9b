package com.xiaomi.security.devicecredential;

/**
 * Stand-in for Xiaomi device credential: the direct calls used when no credential service can be
 * bound. This machine has no credential hardware: the device is not supported, and asking for its
 * id or a signature fails with ERROR_NOT_SUPPORTED.
 */
public final class SecurityDeviceCredentialManager {

    public static final int ERROR_NOT_SUPPORTED = -100;

    private SecurityDeviceCredentialManager() {
    }

    /**
     * forceReload(): there are no credentials to reload.
     */
    public static void a() {
    }

    /**
     * sign(keyType, data, flag)
     */
    public static byte[] b(int keyType, byte[] data, boolean flag) throws OperationFailedException {
        throw new OperationFailedException(ERROR_NOT_SUPPORTED);
    }

    /**
     * getSecurityDeviceId()
     */
    public static String e() throws OperationFailedException {
        throw new OperationFailedException(ERROR_NOT_SUPPORTED);
    }

    /**
     * isThisDeviceSupported()
     */
    public static boolean i() {
        return false;
    }

    /**
     * Stand-in for Xiaomi device credential: a credential call failed with an error code.
     */
    public static class OperationFailedException extends Exception {

        public OperationFailedException(int code) {
            super("credential operation failed: " + code);
        }
    }
}
