package info.mqtt.android.service

import android.os.Binder

/**
 * IBinder used to create a local binding between a client and an instance of the service
 */
class MqttServiceBinder(private val service: MqttService) : Binder() {
    private var clientHandle: String? = null

    fun getService(): MqttService {
        return service
    }

    /**
     * Passing null clears the stored handle.
     */
    fun setClientHandle(clientHandle: String?) {
        this.clientHandle = clientHandle
    }
}
