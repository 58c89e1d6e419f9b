package app.settings.window;

/**
 * Holds a 9-byte block whose accessors use bytes 0-6: byte 0 enables when positive, bytes 1-2 hold
 * the interval, 3-4 the start minute and 5-6 the end minute, all big-endian. Null or short input
 * becomes interval 30, 08:00 and 22:00, disabled. Getters sanitise what they read, setters store
 * values as given, and normalize writes the read values back with start kept at or before end.
 */
public class IntervalWindowSettings extends ByteSettings {

	public IntervalWindowSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	@Override
	protected void applyDefaults(byte[] bytes) {
		this.setInterval(30); // 采集间隔
		this.setStart(480); // 8:00
		this.setEnd(1320); // 22:00
	}

	private void normalize() {
		// 限定打点时间
		this.setInterval(this.getInterval());
		// 限定采集时间
		int start = this.getStart();
		int end = this.getEnd();
		this.setStart(start > end ? end : start);
		this.setEnd(end);
	}

	@Override
	int size() {
		return 9;
	}

	/*
	 * getter and setter
	 */

	public int getEnd() {
		int b = this.bytes[5] & 0xFF;
		int c = this.bytes[6] & 0xFF;
		int d = (b << 8) | c;
		if (d < 0 || d > 1 * 60 * 24 - 1) {
			d = (8 + 14) * 60;
		}
		return d;
	}

	public int getInterval() {
		int b = this.bytes[1] & 0xFF;
		int c = this.bytes[2] & 0xFF;
		int d = (b << 8) | c;
		// Values outside 30..180 read as 30, and the rest round down to a multiple of 30: 95 gives
		// 90, 200 gives 30.
		d = d < 30 || d > 180 ? 30 : d;
		d = d / 30 * 30;
		return d;
	}

	public int getStart() {
		int b = this.bytes[3] & 0xFF;
		int c = this.bytes[4] & 0xFF;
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
		this.bytes[5] = (byte) ((end >> 8) & 0xFF);
		this.bytes[6] = (byte) (end & 0xFF);
	}

	public void setInterval(int interval) {
		this.bytes[1] = (byte) ((interval >> 8) & 0xFF);
		this.bytes[2] = (byte) (interval & 0xFF);
	}

	public void setStart(int start) {
		this.bytes[3] = (byte) ((start >> 8) & 0xFF);
		this.bytes[4] = (byte) (start & 0xFF);
	}
}
