/*
 * Inert IMqttToken that reports only the session-present flag given at construction. Every other
 * getter returns null, zero, false or an empty array, and every setter and wait does nothing.
 */
package info.mqtt.android.service

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage

class StubMqttToken(private val sessionPresent: Boolean) : IMqttToken {
    override fun getActionCallback(): IMqttActionListener? {
        return null
    }

    override fun getClient(): IMqttAsyncClient? {
        return null
    }

    override fun getException(): MqttException? {
        return null
    }

    /**
     * Returns empty arrays rather than null, so callers can iterate granted QoS and topics without
     * a null check.
     */
    override fun getGrantedQos(): IntArray? {
        return intArrayOf()
    }

    override fun getMessageId(): Int {
        return 0
    }

    override fun getResponse(): MqttWireMessage? {
        return null
    }

    override fun getSessionPresent(): Boolean {
        return sessionPresent
    }

    override fun getTopics(): Array<String>? {
        return emptyArray()
    }

    override fun getUserContext(): Any? {
        return null
    }

    /**
     * Always false, so code polling isComplete never sees this token finish.
     */
    override fun isComplete(): Boolean {
        return false
    }

    override fun setActionCallback(listener: IMqttActionListener) {
    }

    override fun setUserContext(userContext: Any) {
    }

    /**
     * Returns at once without blocking, even though isComplete stays false.
     */
    override fun waitForCompletion() {
    }

    override fun waitForCompletion(timeToWaitInMillis: Long) {
    }
}
