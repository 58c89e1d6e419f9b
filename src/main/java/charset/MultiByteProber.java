package charset;

/**
 * Base of the probers for two-byte Chinese encodings (Big5, GB2312): each subclass turns a
 * character's two bytes into its frequency-table order through charOrder.
 */
public abstract class MultiByteProber extends CharsetProber {
}
