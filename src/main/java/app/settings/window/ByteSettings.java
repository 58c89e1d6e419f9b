/*
 * Base for fixed-size settings blocks. Each subclass gives its length through size(). The
 * constructor copies that many bytes, ignoring any extra, or, for null or shorter input, keeps a
 * zeroed array and lets applyDefaults fill it.
 */
package app.settings.window;

import com.htsmart.wristband2.bean.ByteConvertible;
import util.BitUtils;

abstract class ByteSettings implements ByteConvertible {

	protected byte[] bytes;

	public ByteSettings() {
		this(null);
	}

	public ByteSettings(byte[] bytes) {
		// size() runs before subclass fields are set, so overrides must return a constant.
		this.bytes = new byte[this.size()];
		if (bytes == null || bytes.length < this.bytes.length) {
			this.applyDefaults(bytes);
		} else {
			System.arraycopy(bytes, 0, this.bytes, 0, this.bytes.length);
		}
	}

	@Override
	public byte[] getBytes() {
		return this.bytes;
	}

	abstract int size();

	protected void applyDefaults(byte[] bytes) {

	}

	// 位序号从最后一个字节的最低位开始计数
	void setBit(int bitIndex, boolean bit) {
		// Example with 2 bytes: index 9 selects byte 0 with mask 1 << 1, and an index past the
		// last bit gives a negative byte index and throws.
		int byteIndex = this.bytes.length - bitIndex / 8 - 1;
		bitIndex %= 8;
		int b = this.bytes[byteIndex] & 0xFF;
		if (bit) {
			b = BitUtils.setBits(b, 1 << bitIndex);
		} else {
			b = BitUtils.clearBits(b, 1 << bitIndex);
		}
		this.bytes[byteIndex] = (byte) b;
	}

	boolean isBit(int bitIndex) {
		int byteIndex = this.bytes.length - bitIndex / 8 - 1;
		bitIndex %= 8;
		return BitUtils.hasBits(this.bytes[byteIndex] & 0xFF, 1 << bitIndex);
	}
}
