package app.settings.window;

/**
 * Wraps 10 settings bytes; shorter or null input leaves them zero.
 */
public class BasicSettings extends ByteSettings {

	public BasicSettings(byte[] bytes) {
		super(bytes);
	}

	@Override
	int size() {
		return 10;
	}
}
