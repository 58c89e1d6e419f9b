/*
 * Delivery token that adds the message it carries to the shared MQTT token base and returns it
 * through IMqttDeliveryToken's getMessage.
 */
package info.mqtt.android.service

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttMessageToken(
    client: MqttAndroidClient,
    userContext: Any?,
    listener: IMqttActionListener?,
    private var message: MqttMessage
) :
    MqttTokenBase(client, userContext, listener), IMqttDeliveryToken {
    override fun getMessage(): MqttMessage {
        return message
    }
}
