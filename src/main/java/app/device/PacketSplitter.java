package app.device;

/**
 * Splits what goes out on the main write channel, by DeviceChunker's rule: MTU-sized pieces,
 * 20 bytes for device type 1.
 */
public class PacketSplitter extends DeviceChunker {
}
