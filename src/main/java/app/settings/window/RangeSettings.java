package app.settings.window;

/**
 * Holds a 6-byte daily range: bytes 0 and 1 are flags, on only when exactly 1, bytes 2-3 the start
 * minute and 4-5 the end minute, big-endian. Null or short input becomes 0..1439 with both flags
 * off. Getters replace times past 1439 with those same bounds, and normalize stores the read
 * values back, pulling start down to end if it was later, so start 1000 and end 700 become 700 and
 * 700.
 */
public class RangeSettings extends ByteSettings {

	public RangeSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	@Override
	protected void applyDefaults(byte[] bytes) {
		this.setStart(0); // 0:00
		this.setEnd(24 * 60 - 1); // 23:59
	}

	private void normalize() {
		// 限定采集时间
		int start = this.getStart();
		int end = this.getEnd();
		this.setStart(start > end ? end : start);
		this.setEnd(end);
	}

	@Override
	int size() {
		return 6;
	}

	/*
	 * getter and setter
	 */

	public int getEnd() {
		int b = this.bytes[4] & 0xFF;
		int c = this.bytes[5] & 0xFF;
		int d = (b << 8) | c;
		if (d < 0 || d > 24 * 60 - 1) {
			d = 24 * 60 - 1;
		}
		return d;
	}

	public int getStart() {
		int b = this.bytes[2] & 0xFF;
		int c = this.bytes[3] & 0xFF;
		int d = (b << 8) | c;
		if (d < 0 || d > 24 * 60 - 1) {
			d = 0;
		}
		return d;
	}

	public boolean isEnabled() {
		return this.bytes[0] == 1;
	}

	public boolean isAltEnabled() {
		return this.bytes[1] == 1;
	}

	public void setEnabled(boolean enabled) {
		this.bytes[0] = (byte) (enabled ? 1 : 0);
	}

	public void setAltEnabled(boolean altEnabled) {
		this.bytes[1] = (byte) (altEnabled ? 1 : 0);
	}

	public void setEnd(int end) {
		this.bytes[4] = (byte) ((end >> 8) & 0xFF);
		this.bytes[5] = (byte) (end & 0xFF);
	}

	public void setStart(int start) {
		this.bytes[2] = (byte) ((start >> 8) & 0xFF);
		this.bytes[3] = (byte) (start & 0xFF);
	}
}
