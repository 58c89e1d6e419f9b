package o3;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for HTSmart wristband SDK: a notification for the band (WristbandNotification), under
 * its obfuscated name: a type byte followed by the UTF-8 content.
 */
public class l_2 implements ByteConvertible {

    private byte type;
    private String content;

    public l_2() {
    }

    /**
     * setContent(content)
     */
    public void c(String content) {
        this.content = content;
    }

    /**
     * setType(type)
     */
    public void d(byte type) {
        this.type = type;
    }

    @Override
    public byte[] getBytes() {
        byte[] text = content != null ? content.getBytes(StandardCharsets.UTF_8) : new byte[0];
        byte[] bytes = new byte[text.length + 1];
        bytes[0] = type;
        System.arraycopy(text, 0, bytes, 1, text.length);
        return bytes;
    }
}
