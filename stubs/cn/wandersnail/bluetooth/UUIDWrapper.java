package cn.wandersnail.bluetooth;

import java.util.UUID;

/**
 * Stand-in for wandersnail easy BT: the service UUID a classic (SPP) connection uses.
 */
public class UUIDWrapper {

    private final UUID uuid;

    private UUIDWrapper(UUID uuid) {
        this.uuid = uuid;
    }

    public static UUIDWrapper useCustom(UUID uuid) {
        return new UUIDWrapper(uuid);
    }

    UUID getUuid() {
        return uuid;
    }
}
