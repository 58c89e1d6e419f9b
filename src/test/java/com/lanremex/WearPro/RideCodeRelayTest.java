package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Base64;

import com.cylalia.lib_core.common.AtkIotController;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.ble.packet.AtkL1Packet;
import app.device.WearBleManager;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttServer;
import io.vertx.mqtt.MqttServerOptions;
import server.StandInServer;
import watch.StandInWatch;

/**
 * Background job, ride/transit code relay (types 9/10, flag rideCode): a bus-code request the watch hands over goes out to
 * the IoT service (an MQTT server on this machine) and its answer comes back to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class RideCodeRelayTest {

    private static final int IOT = 0xB001;
    private static final int BUS_CODE = 0xB000;
    private static Vertx vertx;
    /** What the IoT service received: topic, then payload. */
    private static final List<String> received = new CopyOnWriteArrayList<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int seq;

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
        vertx = Vertx.vertx();
        // As the IoT platform does, it answers each event a device posts on the device's service topic.
        MqttServer iot = MqttServer.create(vertx, new MqttServerOptions().setPort(0).setMaxClientIdLength(512));
        iot.endpointHandler(device -> {
            device.accept(false);
            device.publishHandler(event -> {
                received.add(event.topicName());
                received.add(event.payload().toString(StandardCharsets.UTF_8));
                device.publish(event.topicName().replace("event/WearCommonEvent/post", "service/WearCommonCommand"),
                        Buffer.buffer("{\"id\":\"7\",\"version\":\"1.0\",\"method\":\"thing.service.WearCommonCommand\","
                                + "\"params\":{\"cmdIdentifier\":\"AlipayRideyard\",\"code\":200,\"data\":\"7f3a9c\",\"message\":\"ok\"}}"),
                        MqttQoS.AT_MOST_ONCE, false, false);
            });
        });
        iot.listen().toCompletionStage().toCompletableFuture().get();
        System.setProperty("iot.host", "tcp://127.0.0.1:" + iot.actualPort());
    }

    @AfterClass
    public static void stopServers() {
        vertx.close();
        StandInServer.stop();
    }

    @Test
    public void aBusCodeRequestGoesOutAndTheAnswerComesBackToTheWatch() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("A10 Watch", "D2:41:7C:0E:5B:10").firmware(1, 0, 3, 1, 0x00A1B2);
        pairWatch(main, watch);
        WearBleManager.getInstance().setDeviceType(10);
        recordWrites(watch);

        // The watch's IoT identity: trace code, product key, device key after a 3-byte header.
        byte[] identity = ("xyz" + "TRACE000001" + String.format("%-29s", "pk1") + String.format("%-40s", "dk1"))
                .getBytes(StandardCharsets.US_ASCII);
        byte[] fnd = ("{\"sid\":\"FND\",\"data\":\"" + Base64.encodeToString(identity, Base64.NO_WRAP) + "\",\"ver\":1}")
                .getBytes(StandardCharsets.UTF_8);
        watchHandsOver(IOT, fnd);
        await(() -> !frames(IOT, 0).isEmpty());
        // Its answer to the authentication request the program then sent.
        watchHandsOver(IOT, fnd);
        idle(1000);
        watchHandsOver(BUS_CODE, "BUS-REQ".getBytes(StandardCharsets.UTF_8));
        await(() -> !frames(BUS_CODE, 0).isEmpty());
        watchSends(BUS_CODE, 0, null);

        assertTrue(received.get(1), received.get(1).contains("BUS-REQ"));
        await(() -> !frames(BUS_CODE, 2).isEmpty());
        assertArrayEquals("7f3a9c\0".getBytes(StandardCharsets.UTF_8), frames(BUS_CODE, 2).get(0));
    }

    /** The watch hands data to the program as it does: its length, the part the program asks for, the end. */
    private void watchHandsOver(int cmd, byte[] data) throws InterruptedException {
        watchSends(cmd, 1, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
        watchSends(cmd, 3, data);
        watchSends(cmd, 4, null);
    }

    /** One frame from the watch, dispatched as the program dispatches the type-10 IoT frames it receives. */
    private void watchSends(int cmd, int key, byte[] payload) throws InterruptedException {
        AtkL1Packet packet = new AtkL1Packet((byte) 0xAA, 0, cmd, key, seq++, payload);
        packet.setRetryCount(cmd == IOT ? 2 : 1);
        AtkIotController.getInstance().onReceive(packet);
        idle(200);
    }

    /** Keeps every write the program makes on the watch link. */
    private void recordWrites(StandInWatch watch) {
        List<BluetoothGatt> gatts = shadowOf(watch.device()).getBluetoothGatts();
        ShadowBluetoothGatt link = shadowOf(gatts.get(gatts.size() - 1));
        BluetoothGattCallback watchSide = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                synchronized (written) {
                    written.writeBytes(characteristic.getValue());
                }
                watchSide.onCharacteristicWrite(gatt, characteristic, status);
            }
        });
    }

    /** The payloads of the frames the program wrote with this cmd and key (12-byte header, little-endian). */
    private List<byte[]> frames(int cmd, int key) {
        byte[] all;
        synchronized (written) {
            all = written.toByteArray();
        }
        List<byte[]> out = new CopyOnWriteArrayList<>();
        ByteBuffer b = ByteBuffer.wrap(all).order(ByteOrder.LITTLE_ENDIAN);
        while (b.remaining() >= AtkL1Packet.headerSize) {
            int start = b.position();
            if (all[start] != 0x55) {
                b.position(start + 1);
                continue;
            }
            int frameCmd = b.getShort(start + 4) & 0xFFFF;
            int frameKey = b.getShort(start + 6) & 0xFFFF;
            int length = b.getShort(start + 10) & 0xFFFF;
            byte[] payload = new byte[Math.min(length, b.remaining() - AtkL1Packet.headerSize)];
            b.position(start + AtkL1Packet.headerSize);
            b.get(payload);
            if (frameCmd == cmd && frameKey == key) {
                out.add(payload);
            }
        }
        return out;
    }
}
