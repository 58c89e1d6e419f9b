/*
 * Keeps only the low four bits of an index, so 18 becomes 2 and 33 becomes 1.
 */
package app.timesync;

abstract class GattValueBase {
    static int maskNibble(int index) {
        return 0xF & index;
    }
}
