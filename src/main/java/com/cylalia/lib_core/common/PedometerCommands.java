/*
 * Builds text commands for the KCT_PEDOMETER channel and sends them through the ExcdController
 * singleton. Each message is a comma-separated string such as GET,13 or SET,14,1. It goes after a
 * header that carries its length and is sent with withResponse true, hasToContinue false and no
 * delay. The public methods only choose the message text; enterCamera and findDevice reuse the
 * SET,14,1 and SET,15,1 senders.
 */
package com.cylalia.lib_core.common;

/**
 * 文件描述:
 * 计步器通道（KCT_PEDOMETER）指令
 */
public class PedometerCommands {

    public static PedometerCommands instance;

    private PedometerCommands() {

    }

    /**
     * Created on the first call under the class lock, with a second check inside it so only one
     * instance is stored.
     */
    public static PedometerCommands getInstance() {
        if (instance == null) {
            synchronized (PedometerCommands.class) {
                if (instance == null) {
                    instance = new PedometerCommands();
                }
            }
        }
        return instance;
    }

    private void sendCommand(String message) {
        // The header's length field is the character count, e.g. "GET,13" gives "KCT_PEDOMETER
        // kct_pedometer 0 0 6 ", while the payload is default-charset bytes; the two agree for
        // ASCII text.
        int messageLength = message.length();
        String header = "KCT_PEDOMETER kct_pedometer 0 0 " + messageLength + " ";
        byte[] payload = message.getBytes();
        ExcdController.getInstance().send(header, payload, true, false, 0);
    }

    /**
     * Prefix and value are joined with no separator, so a prefix such as "SET,35," carries its own
     * trailing comma.
     */
    private void sendCommandWithValue(String prefix, String value) {
        String message = prefix + value;
        int messageLength = message.length();
        String header = "KCT_PEDOMETER kct_pedometer 0 0 " + messageLength + " ";
        byte[] payload = message.getBytes();
        ExcdController.getInstance().send(header, payload, true, false, 0);
    }

    public void getSetting13() {
        sendCommand("GET,13");
    }

    public void getSetting18(String nums) {
        sendCommandWithValue("GET,18", nums);
    }


    public void getSetting17() {
        sendCommand("GET,17");
    }


    /**
     * Builds the same frame as sendCommand inline: "GET,0" gives a length of 5.
     */
    public void getSetting0() {
        String str3 = "GET,0";
        int len = str3.length();
        String str2 = "KCT_PEDOMETER kct_pedometer 0 0 " + len + " ";
        ExcdController.getInstance().send(str2, str3.getBytes(), true, false, 0);
    }

    public void replyGetSetting52() {
        sendCommand("RET,GET,52");
    }

    public void replyGetSetting51() {
        sendCommand("RET,GET,51");
    }

    public void replyGetSetting14() {
        sendCommand("RET,GET,14");
    }

    public void setSetting14On() {
        sendCommand("RET,SET,14,1");
    }

    public void setSetting43On() {
        sendCommand("RET,SET,43,1");
    }

    public void setSetting35On() {
        sendCommand("RET,SET,35,1");
    }

    /**
     * Fields are joined with commas, e.g. type "1" and steps "200" give RET,GET,11,1,200.
     */
    public void replyGetSetting11(String type, String steps) {
        sendCommand("RET,GET,11," + type + "," + steps);
    }

    /**
     * Same layout as replyGetSetting11, with cals as the last field.
     */
    public void replyGetSetting13(String type, String cals) {
        sendCommand("RET,GET,13," + type + "," + cals);
    }

    public void replyGetSetting18(String nums) {
        sendCommandWithValue("RET,GET,18", nums);
    }

    public void setSetting15On() {
        sendCommand("SET,15,1");
    }

    public void setSetting14Off() {
        sendCommand("SET,14,0");
    }


    public void setSetting16Off() {
        sendCommand("SET,16,0");
    }

    public void setSetting16On() {
        sendCommand("SET,16,1");
    }

    public void setSetting40On() {
        sendCommand("SET,40,1");
    }

    public void setSetting14On2() {
        sendCommand("SET,14,1");
    }


    /**
     * Opens the band's camera screen (setting 14 on).
     */
    public void enterCamera() {
        // Sends SET,14,1, not the RET,SET,14,1 sent by setSetting14On.
        setSetting14On2();
    }

    /**
     * Makes the band ring (setting 15 on).
     */
    public void findDevice() {
        setSetting15On();
    }

    public void setSetting35(String parameters) {
        sendCommandWithValue("SET,35,", parameters);
    }


    /**
     * 参数以 "|" 分隔发送
     */
    public void setSetting10(int sex, boolean isinewer, int age, int height) {
        // The boolean becomes 1 or 0, e.g. sex 1, true, age 30 and height 175 give
        // SET,10,1|1|30|175, a 17-character message.
        int indx = isinewer ? 1 : 0;
        String parameters = sex + "|" + indx + "|" + age + "|" + height;
        sendCommandWithValue("SET,10,", parameters);
    }


    public void getSetting52() {
        sendCommand("GET,52");
    }

    public void getSetting51() {
        sendCommand("GET,51");
    }

    public void getSetting14() {
        sendCommand("GET,14");
    }

    public void getSetting10() {
        sendCommand("GET,10");
    }

    public void getSetting11() {
        sendCommand("GET,11");
    }
}
