package com.caltenex.ble.conn.bean;

/**
 * How prayer times are computed: the calculation method and, where it applies, the Asr rule.
 */
public class CRPMuslimPrayerCalculationInfo {
    private CalculationType type;
    private AsrType asrType;

    public CRPMuslimPrayerCalculationInfo(CalculationType type, AsrType asrType) {
        this.type = type;
        this.asrType = asrType;
    }

    public CalculationType getType() {
        return type;
    }

    public AsrType getAsrType() {
        return asrType;
    }

    /**
     * Calculation method, sent as its value.
     */
    public enum CalculationType {
        MWL((byte) 0), ISNA((byte) 1), EGYPT((byte) 2), MAKKAH((byte) 3), KARACHI((byte) 4);

        private final byte value;

        CalculationType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Asr rule, sent as its value.
     */
    public enum AsrType {
        STANDARD((byte) 0), HANAFI((byte) 1);

        private final byte value;

        AsrType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }
}
