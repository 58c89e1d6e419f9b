/*
 * Ranks a byte pair at 94 per lead byte from 0xA1; 0xB0 0xA1 gives 1410.
 */
package charset;

public class GB2312Prober extends MultiByteProber {

    @Override
    protected int charOrder(byte[] buf, int offset) {
        int firstChar = buf[offset] & 0xFF;
        if (firstChar >= 0xA1) {
            int secondChar = buf[offset + 1] & 0xFF;
            return 94 * (firstChar - 0xA1) + secondChar - 0xA1;
        }
        return -1;
    }

}
