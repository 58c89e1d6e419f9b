package app.settings.window;

/**
 * Keeps a 7-byte block with the interval in bytes 1-2, the start minute in 3-4 and the end minute
 * in 5-6, big-endian. Byte 0 passes through untouched by the accessors. Null or short input gets
 * interval 30 and a window from 480 to 1320. Reads repair bad values, writes store them unchecked,
 * and normalize saves the repaired values with start capped at end.
 */
public class WindowSettings extends ByteSettings {

	public WindowSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	@Override
	protected void applyDefaults(byte[] bytes) {
		this.setInterval(30); // 打点间隔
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
		return 7;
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
		d = d < 30 || d > 180 ? 30 : d;
		d = d / 30 * 30;
		return d;
	}

	public int getStart() {
		int b = this.bytes[3] & 0xFF;
		int c = this.bytes[4] & 0xFF;
		int d = (b << 8) | c;
		// A stored minute of 1440 or more reads as 480, and normalize then saves 480, or the end
		// minute if that is smaller.
		if (d < 0 || d > 1 * 60 * 24 - 1) {
			d = 8 * 60;
		}
		return d;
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
