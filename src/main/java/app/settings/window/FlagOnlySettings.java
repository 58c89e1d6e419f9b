package app.settings.window;

/**
 * Exposes 32 flags over four bytes, flag 0 being the last byte's lowest bit.
 */
public class FlagOnlySettings extends ByteSettings {

	public FlagOnlySettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 4; // 共32个二进制位
	}

	public void setFlag(int index, boolean flag) {
		super.setBit(index, flag);
	}
}
