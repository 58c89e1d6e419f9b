package app.settings.window;

/**
 * Reads and writes 16 flags over two bytes; the no-argument constructor leaves every flag clear.
 */
public class FlagSettings extends ByteSettings {

	public FlagSettings() {
	}

	public FlagSettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 2;
	}

	public boolean isFlagSet(int index) {
		// index 为0时，返回0位的值
		return super.isBit(index);
	}

	public void setFlag(int index, boolean value) {
		super.setBit(index, value);
	}
}
