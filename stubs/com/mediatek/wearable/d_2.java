package com.mediatek.wearable;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Stand-in for MediaTek wearable SDK: a controller (Controller), under its obfuscated name. A
 * controller registers itself with the wearable manager (r_2) when created, sends its messages
 * over the manager's link and hears the link's state and every message the device sends.
 */
public class d_2 {

    private final String name;
    private final int cmdType;
    private final HashSet<String> receivers = new HashSet<>();

    public d_2(String name, int cmdType) {
        this.name = name;
        this.cmdType = cmdType;
        r_2.t().f(this);
    }

    /**
     * getCmdType()
     */
    public int b() {
        return cmdType;
    }

    /**
     * getReceiverTags(): the command keys this controller takes.
     */
    public HashSet<String> d() {
        return receivers;
    }

    /**
     * onConnectionStateChange(state), with the manager's STATE_ values.
     */
    protected void e(int state) {
    }

    /**
     * onReceive(data)
     */
    protected void g(byte[] data) {
    }

    /**
     * send(header, data, response, progress, priority): the header's UTF-8 bytes followed by data.
     * Throws IllegalStateException while the link is not up.
     */
    public void h(String header, byte[] data, boolean response, boolean progress, int priority) {
        byte[] head = header != null ? header.getBytes(StandardCharsets.UTF_8) : new byte[0];
        byte[] body = data != null ? data : new byte[0];
        byte[] message = new byte[head.length + body.length];
        System.arraycopy(head, 0, message, 0, head.length);
        System.arraycopy(body, 0, message, head.length, body.length);
        r_2.t().send(message);
    }

    @Override
    public String toString() {
        return name + "(" + cmdType + ")";
    }
}
