package info.mqtt.android.service

import client.ActionListener
import client.CloudMessage
import client.DeliveryToken

/**
 * A delivery token that also exposes the message it was created for.
 */
class MqttMessageToken(
    client: MqttAndroidClient,
    userContext: Any?,
    listener: ActionListener?,
    private var message: CloudMessage
) :
    MqttTokenBase(client, userContext, listener), DeliveryToken {
    override fun getMessage(): CloudMessage {
        return message
    }
}
