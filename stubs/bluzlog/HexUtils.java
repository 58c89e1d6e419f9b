package bluzlog;

/**
 * Stand-in for Actions Semi iBluz SDK: hex text helpers, under the package name the code imports
 * them by.
 */
public final class HexUtils {

    private HexUtils() {
    }

    /**
     * "13" gives {0x13}; null, empty or non-hex text gives null. An odd digit count is read with a
     * leading 0.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        String text = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
