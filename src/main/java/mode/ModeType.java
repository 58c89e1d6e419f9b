/*
 * Defines a fixed set of five modes, each with a numeric code plus enabled and repeatable flags.
 * VALUES lists them in code order, so VALUES[c] is the mode whose code is c.
 */
package mode;

public class ModeType {
	public static final ModeType NONE = new ModeType(0, true, false);
	
	public static final ModeType MODE_ONE = new ModeType(1, true, true);
	
	public static final ModeType MODE_TWO = new ModeType(2, false, false);
	
	public static final ModeType MODE_THREE = new ModeType(3, true, false);

	public static final ModeType MODE_FOUR = new ModeType(4, true, false);
	
	public static final ModeType[] VALUES = new ModeType[] { NONE, MODE_ONE, MODE_TWO, MODE_THREE, MODE_FOUR };
	
	public final int code;
	
	public final boolean enabled;
	
	public final boolean repeatable;
	
	protected ModeType(int code, boolean enabled, boolean repeatable) {
		this.code = code;
		this.enabled = enabled;
		this.repeatable = repeatable;
	}
}
