package o3;

/**
 * Stand-in for HTSmart wristband SDK: why a connection to the band failed (ConnectionError), under
 * its obfuscated name; code is the GATT status.
 */
public class c_2 {

    private final int code;

    public c_2(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionError(" + code + ")";
    }
}
