package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.fd.Aliiot.AliFdIotObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.handler.codec.mqtt.MqttQoS;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttEndpoint;
import io.vertx.mqtt.MqttServer;
import io.vertx.mqtt.MqttServerOptions;
import server.StandInServer;
import watch.Type10Frames;

/**
 * Background job, ride/transit code relay (types 9/10, flag rideCode): a bus-code request the watch hands over goes out to
 * the IoT service (an MQTT server on this machine) and its answer comes back to the watch. The type-10 stand-in watch
 * hands its frames over the link, each through the program's frame parser.
 */
@RunWith(RobolectricTestRunner.class)
public class RideCodeRelayTest {

    private static final int IOT = 0xB001;
    private static final int BUS_CODE = 0xB000;
    private static Vertx vertx;
    /** What the IoT service received: topic, then payload. */
    private static final List<String> received = new CopyOnWriteArrayList<>();
    /** The devices connected to the IoT service. */
    private static final List<MqttEndpoint> devices = new CopyOnWriteArrayList<>();
    private Type10Frames watch;

    @BeforeClass
    public static void startServers() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
        vertx = Vertx.vertx();
        // As the IoT platform does, it answers each event a device posts on the device's service topic.
        MqttServer iot = MqttServer.create(vertx, new MqttServerOptions().setPort(0).setMaxClientIdLength(512));
        iot.endpointHandler(device -> {
            devices.add(device);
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
        watch = Type10WatchTest.paired(main);

        // The watch's IoT identity: trace code, product key, device key after a 3-byte header; 143 bytes, announced
        // by a length whose bytes sum negative.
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

        assertTrue(received.get(1), received.get(1).contains("BUS-REQ"));
        await(() -> !frames(BUS_CODE, 2).isEmpty());
        assertArrayEquals("7f3a9c\0".getBytes(StandardCharsets.UTF_8), frames(BUS_CODE, 2).get(0));
    }

    /** The IoT link drops; the next event the program posts reconnects with the device's credentials and still gets out. */
    @Test
    public void anEventPostedAfterTheLinkDroppedStillReachesTheService() throws Exception {
        AliFdIotObject iot = AliFdIotObject.getInstance();
        iot.init(app(), null);
        iot.isAutoReconnect = false;
        iot.setHost(System.getProperty("iot.host"));
        iot.setDeviceInfo("pk1", "dk1");
        iot.setAuthCode("1700000000000", "auth1");
        iot.connect();
        await(iot::isConnected);

        devices.get(devices.size() - 1).close();
        await(() -> !iot.isConnected());
        iot.publishMessageInByte("/sys/pk1/dk1/thing/event/WearCommonEvent/post", "BUS-REQ-2".getBytes(StandardCharsets.UTF_8));

        await(() -> received.contains("BUS-REQ-2"));
        // The other case reads the service's log from its start.
        received.clear();
    }

    /** The watch hands data to the program as it does: its length, the part the program asks for, the end. */
    private void watchHandsOver(int cmd, byte[] data) throws InterruptedException {
        watchSends(cmd, 1, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array());
        watchSends(cmd, 3, data);
        watchSends(cmd, 4, null);
    }

    /** One frame from the watch over the link. */
    private void watchSends(int cmd, int key, byte[] payload) throws InterruptedException {
        watch.send(cmd, key, payload == null ? new byte[0] : payload);
        idle(200);
    }

    /** The payloads of the frames the program wrote with this cmd and key. */
    private List<byte[]> frames(int cmd, int key) {
        List<byte[]> out = new ArrayList<>();
        for (Type10Frames.Frame f : watch.received(cmd, key)) {
            out.add(f.payload());
        }
        return out;
    }
}
