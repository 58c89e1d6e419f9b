package info.mqtt.android.service

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage

/**
 * The token of one action of an MqttAndroidClient: keeps the caller's context and listener, and
 * lets callers wait until the action is reported complete or failed.
 */
open class MqttTokenBase(
    private val client: MqttAndroidClient,
    private var userContext: Any?,
    private var listener: IMqttActionListener?
) : IMqttToken {
    private val lock = Object()

    @Volatile
    private var complete = false
    private var exception: MqttException? = null

    /**
     * Marks the action done, wakes the waiters and tells the listener.
     */
    fun notifyComplete() {
        synchronized(lock) {
            complete = true
            lock.notifyAll()
        }
        listener?.onSuccess(this)
    }

    /**
     * Marks the action failed with the given cause, wakes the waiters and tells the listener.
     */
    fun notifyFailure(cause: Throwable) {
        synchronized(lock) {
            complete = true
            exception = cause as? MqttException ?: MqttException(cause)
            lock.notifyAll()
        }
        listener?.onFailure(this, cause)
    }

    override fun waitForCompletion() {
        synchronized(lock) {
            while (!complete) {
                lock.wait()
            }
        }
        exception?.let { throw it }
    }

    override fun waitForCompletion(timeToWaitInMillis: Long) {
        synchronized(lock) {
            val deadline = System.nanoTime() + timeToWaitInMillis * 1_000_000L
            while (!complete) {
                if (timeToWaitInMillis == 0L) {
                    lock.wait()
                } else {
                    val remaining = (deadline - System.nanoTime()) / 1_000_000L
                    if (remaining <= 0L) {
                        throw MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT.toInt())
                    }
                    lock.wait(remaining)
                }
            }
        }
        exception?.let { throw it }
    }

    override fun isComplete(): Boolean {
        return complete
    }

    override fun getException(): MqttException? {
        return exception
    }

    override fun setActionCallback(listener: IMqttActionListener) {
        this.listener = listener
    }

    override fun getActionCallback(): IMqttActionListener? {
        return listener
    }

    /**
     * The stand-in client is no IMqttAsyncClient, so there is none to give.
     */
    override fun getClient(): IMqttAsyncClient? {
        return null
    }

    override fun getTopics(): Array<String>? {
        return null
    }

    override fun setUserContext(userContext: Any) {
        this.userContext = userContext
    }

    override fun getUserContext(): Any? {
        return userContext
    }

    override fun getMessageId(): Int {
        return 0
    }

    override fun getGrantedQos(): IntArray? {
        return null
    }

    override fun getSessionPresent(): Boolean {
        return false
    }

    override fun getResponse(): MqttWireMessage? {
        return null
    }
}
