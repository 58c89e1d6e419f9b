package keyparams;

/**
 * Key lengths in bytes for each security category the key classes accept: 5 (level I) and 6
 * (level III).
 */
public abstract class KeySizes {

    public static int privateKeySize(int securityCategory) {
        switch (securityCategory) {
            case 5:
                return 5224;
            case 6:
                return 12392;
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    public static int publicKeySize(int securityCategory) {
        switch (securityCategory) {
            case 5:
                return 14880;
            case 6:
                return 38432;
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }
}
