/*
 * Holds a 7-byte collection window: bytes 1-2 the start minute, 3-4 the end minute and 5-6 the
 * interval, big-endian, with the enabled flag in byte 0. Input shorter than 7 bytes is copied as a
 * prefix over zeros. normalize then forces start and end into 0..1439 with start not after end,
 * and the interval into 10..720.
 */
package app.settings.window;

import util.BitUtils;

public class ClampedSettings extends ByteSettings {

	public ClampedSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	@Override
	protected void applyDefaults(byte[] bytes) {
		if (bytes != null && bytes.length > 0) {
			System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
		}
	}

	private void normalize() {
		// 限定采集时间
		int start = this.getStart();
		int end = this.getEnd();
		if (start < 0 || start > 24 * 60 - 1) {
			start = 0;
		}
		if (end < 0 || end > 24 * 60 - 1) {
			end = 24 * 60 - 1;
		}
		// Example: start 2000 and end 300 become start 0 and end 300, and an interval of 4 is
		// raised to 10.
		this.setStart(start > end ? end : start);
		this.setEnd(end);

		// 限定采集间隔
		int interval = this.getInterval();
		if (interval < 10) {
			this.setInterval(10);
		} else if (interval > 12 * 60) {
			this.setInterval(12 * 60);
		}
	}

	@Override
	int size() {
		return 7;
	}

	/*
	 * getter and setter
	 */

	public int getEnd() {
		int b = this.bytes[3] & 0xFF;
		int c = this.bytes[4] & 0xFF;
		return (b << 8) | c;
	}

	public int getInterval() {
		int b = this.bytes[5] & 0xFF;
		int c = this.bytes[6] & 0xFF;
		return (b << 8) | c;
	}

	public int getStart() {
		int b = this.bytes[1] & 0xFF;
		int c = this.bytes[2] & 0xFF;
		return (b << 8) | c;
	}

	public boolean isEnabled() {
		// Works on mask 1 of byte 0 through BitUtils rather than comparing the whole byte.
		return BitUtils.hasBits(this.bytes[0] & 0xFF, 1);
	}

	public void setEnabled(boolean enabled) {
		int b = this.bytes[0] & 0xFF;
		if (enabled) {
			this.bytes[0] = (byte) BitUtils.setBits(b, 1);
		} else {
			this.bytes[0] = (byte) BitUtils.clearBits(b, 1);
		}
	}

	public void setEnd(int end) {
		if (end < 0) {
			end = 0;
		} else if (end > 24 * 60 - 1) {
			end = 24 * 60 - 1;
		}
		this.bytes[3] = (byte) ((end >> 8) & 0xFF);
		this.bytes[4] = (byte) (end & 0xFF);
	}

	public void setInterval(int interval) {
		if (interval < 10) {
			interval = 10;
		} else if (interval > 12 * 60) {
			interval = 12 * 60;
		}
		this.bytes[5] = (byte) ((interval >> 8) & 0xFF);
		this.bytes[6] = (byte) (interval & 0xFF);
	}

	public void setStart(int start) {
		if (start < 0) {
			start = 0;
		} else if (start > 24 * 60 - 1) {
			start = 24 * 60 - 1;
		}
		this.bytes[1] = (byte) ((start >> 8) & 0xFF);
		this.bytes[2] = (byte) (start & 0xFF);
	}
}
