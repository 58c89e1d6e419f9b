/*
 * Maps a byte pair to a rank from its lead and trail bytes, giving 188 ranks per lead byte, or -1
 * when the lead byte is in neither range.
 */
package charset;

public class Big5Prober extends MultiByteProber {

    @Override
    protected int charOrder(byte[] buf, int offset) {
        int order;

        int firstChar = buf[offset] & 0xFF;

        if (firstChar >= 0x81 && firstChar <= 0x9F) {
            firstChar -= 0x81;
        } else {
            if (firstChar < 0xE0 || firstChar > 0xEF) {
                return -1;
            }
            // 0xE0 becomes 31, just after the 31 values of 0x81–0x9F; 0xE0 0x41 gives 5829.
            firstChar -= 0xC1;
        }
        order = 188 * firstChar;

        int secondChar = buf[offset + 1] & 0xFF;
        order += secondChar - 0x40;
        // second bytes from 0x80 up skip one code point
        if (secondChar >= 0x80) {
            order -= 1;
        }

        return order;
    }

}
