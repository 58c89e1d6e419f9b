package info.mqtt.android.service

/**
 * 连接质量
 * @see [info.mqtt.android.service.QoS.AtMostOnce]
 * @see [info.mqtt.android.service.QoS.AtLeastOnce]
 * @see [info.mqtt.android.service.QoS.ExactlyOnce]
 */
enum class QoS(val value: Int) {
    /**
     * Declaration order matches each value (0, 1, 2), which valueOf relies on.
     */
    AtMostOnce(0),
    AtLeastOnce(1),
    ExactlyOnce(2),
    ;

    companion object {
        /**
         * 根据int类型的QoS创建QoS
         */
        @JvmStatic
        fun valueOf(ordinal: Int): QoS {
            // Indexes by declaration order, so valueOf(2) gives ExactlyOnce; out-of-range ints
            // throw ArrayIndexOutOfBoundsException.
            return QoS.values()[ordinal]
        }
    }
}
