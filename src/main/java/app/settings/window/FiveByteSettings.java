package app.settings.window;

/**
 * Five-byte settings block, copied when input has at least five bytes.
 */
public class FiveByteSettings extends ByteSettings {

	public FiveByteSettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 5;
	}
}
