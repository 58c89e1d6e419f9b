package app.settings.window;

/**
 * Four-byte settings block; null or shorter input stays all zero.
 */
public class FourByteSettings extends ByteSettings {

	public FourByteSettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 4;
	}
}
