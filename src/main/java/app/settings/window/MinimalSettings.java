package app.settings.window;

/**
 * Two-byte settings block; input under two bytes leaves both zero.
 */
public class MinimalSettings extends ByteSettings {

	public MinimalSettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 2;
	}
}
