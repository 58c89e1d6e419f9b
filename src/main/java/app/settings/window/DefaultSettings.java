package app.settings.window;

/**
 * Starts with four zeroed bytes, then turns on bit 0, the last byte's lowest bit.
 */
public class DefaultSettings extends ByteSettings {

	@Override
	protected void applyDefaults(byte[] bytes) {
		// 默认启用
		this.setBit(0, true);
	}

	@Override
	int size() {
		return 4;
	}
}
