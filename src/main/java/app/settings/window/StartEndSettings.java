package app.settings.window;

/**
 * Holds a 9-byte block whose accessors use bytes 0-4: byte 0 enables when positive, bytes 1-2 the
 * start minute and 3-4 the end minute, big-endian. Null or short input becomes 08:00 to 22:00,
 * disabled. Getters fall back to 480 or 1320 for times past 1439, and normalize writes the results
 * back with start not after end, so 1500 and 600 become 480 and 600.
 */
public class StartEndSettings extends ByteSettings {

	public StartEndSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	@Override
	protected void applyDefaults(byte[] bytes) {
		this.setStart(8 * 60); // 8:00
		this.setEnd((8 + 14) * 60); // 22:00
	}

	private void normalize() {
		// 限定采集时间
		int start = this.getStart();
		int end = this.getEnd();
		this.setStart(start > end ? end : start);
		this.setEnd(end);
	}

	@Override
	protected int size() {
		return 9;
	}

	/*
	 * getter and setter
	 */

	public int getEnd() {
		int b = this.bytes[3] & 0xFF;
		int c = this.bytes[4] & 0xFF;
		int d = (b << 8) | c;
		if (d < 0 || d > 1 * 60 * 24 - 1) {
			d = (8 + 14) * 60;
		}
		return d;
	}

	public int getStart() {
		int b = this.bytes[1] & 0xFF;
		int c = this.bytes[2] & 0xFF;
		int d = (b << 8) | c;
		if (d < 0 || d > 1 * 60 * 24 - 1) {
			d = 8 * 60;
		}
		return d;
	}

	public boolean isEnabled() {
		return this.bytes[0] > 0;
	}

	public void setEnabled(boolean enabled) {
		this.bytes[0] = (byte) (enabled ? 1 : 0);
	}

	public void setEnd(int end) {
		this.bytes[3] = (byte) ((end >> 8) & 0xFF);
		this.bytes[4] = (byte) (end & 0xFF);
	}

	public void setStart(int start) {
		this.bytes[1] = (byte) ((start >> 8) & 0xFF);
		this.bytes[2] = (byte) (start & 0xFF);
	}
}
