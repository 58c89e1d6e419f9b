/*
 * Callback that WriteDataBuffer invokes each time a new chunk becomes current.
 */
package com.actions.ibluz.device;

public abstract class WriteBufferListener {
    public abstract void onChunkReady();
}
