/*
 * Runs a real-time health measurement for a given number of minutes and turns each 0x05/0x24
 * packet into a HealthData object. execute subscribes for those packets, limited to
 * durationMinutes, and then writes the start command with the type and the duration. On end, error
 * or dispose it writes the same type with duration 0 and false. HealthObserver parses each packet
 * by fixed offsets and reads temperature and pressure only when the capabilities object reports
 * support for them.
 */
package app.queue;

import com.htsmart.wristband2.exceptions.PacketDataFormatException;
import com.htsmart.wristband2.exceptions.TemperatureRealTimeException;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import command.CommandFactory;
import util.BitUtils;
import util.ByteUtils;
import device.BleDevice;
import model.HealthData;
import model.HexUtils;
import protocol.Packet;

public class HealthRealTimeOperation extends QueueOperation {
    private class HealthObserver extends ResultObserver<Packet> {

        private HealthObserver(ObservableEmitter<?> emitter, ReleaseGate releaseGate) {
            super(emitter, releaseGate);
        }

        /**
         * Layout: bytes 6 to 10 are unsigned heart rate, oxygen, systolic, diastolic and
         * respiratory rate. Then, if supported, come an error code at 11 and two temperatures at
         * 12 to 15, and then pressure at 11 or 16. A packet too short for any field it needs
         * throws the format exception, which ends the operation.
         */
        private void parseFrame(Packet packet) throws PacketDataFormatException, TemperatureRealTimeException {
            byte[] data = packet.getData();
            if (data == null || data.length < 11) {
                throw new PacketDataFormatException("HealthyRealTimeOperation", packet);
            }

            HealthData healthData = new HealthData();
            healthData.setHeartRate(data[6] & 0xFF);
            healthData.setOxygen(data[7] & 0xFF);
            healthData.setSystolicPressure(data[8] & 0xFF);
            healthData.setDiastolicPressure(data[9] & 0xFF);
            healthData.setRespiratoryRate(data[10] & 0xFF);

            int index = 11;
            if (capabilities.isTemperatureSupported()) {
                if (data.length < 16) {
                    throw new PacketDataFormatException("HealthyRealTimeOperation", packet);
                }

                if (temperatureEnabled) {
                    int errorCode = data[index] & 0xFF;
                    // Codes 0 and 1 are accepted; anything higher ends the stream with the
                    // temperature exception carrying that code.
                    if (errorCode > 1) {
                        throw new TemperatureRealTimeException(errorCode);
                    }

                    // Signed value in hundredths of a degree: 3650 gives 36.5 and -50 gives -0.5.
                    float highTemp = ByteUtils.toSignedInt(data, 12, 2, true) / 100f;
                    float lowTemp = ByteUtils.toSignedInt(data, 14, 2, true) / 100f;
                    healthData.setHighTemperature(highTemp);
                    healthData.setLowTemperature(lowTemp);
                }
                // 温度字段占 11..15，无论是否解析都跳过
                index = 16;
            }

            if (capabilities.isPressureSupported()) {
                // Without temperature support the pressure byte sits at 11, so the packet needs 12
                // bytes; with it, 17.
                if (data.length < index + 1) {
                    throw new PacketDataFormatException("HealthyRealTimeOperation", packet);
                }
                healthData.setPressure(data[index] & 0xFF);
            }

            downstream.onNext(healthData);
        }

        public void process(Packet packet) {
            try {
                parseFrame(packet);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

        @Override
        public void onNext(Packet packet) {
            process(packet);
        }
    }

    private final int type;
    private final int durationMinutes;
    /**
     * Set when bit 0x20 of type is set: a type of 0x21 enables temperature and 0x01 does not.
     */
    private final boolean temperatureEnabled;
    private final HexUtils capabilities;

    public HealthRealTimeOperation(BleDevice connection, int type, int durationMinutes, HexUtils capabilities) {
        super(connection);
        this.type = type;
        this.durationMinutes = durationMinutes;
        this.temperatureEnabled = BitUtils.hasFlag(type, 0x20);
        this.capabilities = capabilities;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, final ReleaseGate releaseGate) {
        final HealthObserver observer = new HealthObserver(subscriber, releaseGate);

        connection.observePackets()
                .filter(new Predicate<Packet>() {
                    @Override
                    public boolean test(Packet packet) {
                        return packet.getCommandId() == 0x05 && packet.getKey() == 0x24;
                    }
                })
                .take(durationMinutes, TimeUnit.MINUTES)
                .observeOn(connection.getScheduler())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        connection.writePacket(CommandFactory.createRealTimeCommand(type, 0, false), releaseGate);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        connection.writePacket(CommandFactory.createRealTimeCommand(type, 0, false), releaseGate);
                    }
                })
                .subscribe(observer);

        try {
            // Subscribing happens first so early packets are not missed; a failing write goes to
            // the observer's fail method.
            connection.writePacket(CommandFactory.createRealTimeCommand(type, durationMinutes, true), releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
