package ijiami_1011.s.s;

/**
 * Stand-in for the iJiami hardening runtime's string decoder (obfuscated name s). The code hides
 * some of its strings with it; this stand-in does NOT decode them: it always answers an empty
 * string.
 */
public final class s_2 {

    private s_2() {
    }

    public static String d(byte[] data, String key) {
        return "";
    }
}
