package info.mqtt.android.service

import client.ActionListener
import client.MqttClient
import client.MqttToken
import org.eclipse.paho.client.mqttv3.MqttException
import packet.ResponseMessage

/**
 * A token that never reports completion or failure; only sessionPresent carries data.
 */
class StubMqttToken(private val sessionPresent: Boolean) : MqttToken {
    override fun getActionCallback(): ActionListener? {
        return null
    }

    override fun getClient(): MqttClient? {
        return null
    }

    override fun getException(): MqttException? {
        return null
    }

    /**
     * Returns an empty array rather than null, as getTopics does.
     */
    override fun getGrantedQos(): IntArray? {
        return intArrayOf()
    }

    override fun getMessageId(): Int {
        return 0
    }

    override fun getResponse(): ResponseMessage? {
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

    override fun isComplete(): Boolean {
        return false
    }

    override fun setActionCallback(listener: ActionListener) {
    }

    override fun setUserContext(userContext: Any) {
    }

    /**
     * Neither wait blocks; both return at once.
     */
    override fun waitForCompletion() {
    }

    override fun waitForCompletion(timeToWaitInMillis: Long) {
    }
}
