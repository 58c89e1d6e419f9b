package com.mediatek.wearable;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Stand-in for MediaTek wearable SDK: a controller. A controller registers itself with the
 * wearable manager when created, sends its messages over the manager's link and hears the link's
 * state and every message the device sends.
 */
public class Controller {

    private final String name;
    private final int cmdType;
    private final HashSet<String> receivers = new HashSet<>();

    public Controller(String name, int cmdType) {
        this.name = name;
        this.cmdType = cmdType;
        WearableManager.getInstance().addController(this);
    }

    public int getCmdType() {
        return cmdType;
    }

    /**
     * The command keys this controller takes.
     */
    public HashSet<String> getReceiverTags() {
        return receivers;
    }

    /**
     * state is one of the manager's STATE_ values.
     */
    protected void onConnectionStateChange(int state) {
    }

    protected void onReceive(byte[] data) {
    }

    /**
     * The header's UTF-8 bytes followed by data. Throws IllegalStateException while the link is not
     * up.
     */
    public void send(String header, byte[] data, boolean response, boolean progress, int priority) {
        byte[] head = header != null ? header.getBytes(StandardCharsets.UTF_8) : new byte[0];
        byte[] body = data != null ? data : new byte[0];
        byte[] message = new byte[head.length + body.length];
        System.arraycopy(head, 0, message, 0, head.length);
        System.arraycopy(body, 0, message, head.length, body.length);
        WearableManager.getInstance().send(message);
    }

    @Override
    public String toString() {
        return name + "(" + cmdType + ")";
    }
}
