package app.settings.window;

/**
 * Wraps 10 settings bytes; null or short input leaves them all zero.
 */
public class TenByteSettings extends ByteSettings {

	public TenByteSettings(byte[] bytes) {
		super(bytes);
		this.normalize();
	}

	private void normalize() {
	}

	@Override
	int size() {
		return 10;
	}
}
