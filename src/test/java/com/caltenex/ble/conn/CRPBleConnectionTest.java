package com.caltenex.ble.conn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.caltenex.ble.CRPBleClient;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPStockInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.command.CustomKeyCommands;
import com.caltenex.command.DeviceSettingCommand;
import com.caltenex.command.ElectronicCardCommand;
import com.caltenex.command.FrameBuilder;
import com.caltenex.command.PeriodTimeCommand;
import com.caltenex.command.StockCommand;
import com.caltenex.command.WeatherCommands;
import com.cylalia.lib_core.common.SportTypeEnum;
import com.cylalia.lib_core.common.SportTypeMY;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
/**
 * A watch of the CRP family: a command the program sends reaches the GATT characteristic as the
 * in-tree builder made it, and the frames the watch notifies come back through the in-tree parser
 * to the code's listener.
 */
@Config(application = Application.class)
public class CRPBleConnectionTest {

    private static final UUID SERVICE = UUID.fromString("6e400001-0000-4000-8000-000000000001");
    private static final UUID WRITE = UUID.fromString("6e400002-0000-4000-8000-000000000001");
    private static final UUID NOTIFY = UUID.fromString("6e400003-0000-4000-8000-000000000001");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private List<Integer> states = new ArrayList<>();

    private CRPBleConnection open() {
        Application app = RuntimeEnvironment.getApplication();
        CRPBleDevice device = CRPBleClient.create(app).getBleDevice("AA:BB:CC:DD:EE:FF");
        CRPBleConnection connection = device.connect();
        connection.setConnectionStateListener(states::add);
        gatt = shadowOf(device.getBluetoothDevice()).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device.getBluetoothDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), states);
        return connection;
    }

    private byte[] lastWrite() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The watch notifies a frame in 20-byte pieces. */
    private void watchNotifies(byte[] frame) {
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        for (int offset = 0; offset < frame.length; offset += 20) {
            notify.setValue(Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + 20)));
            callback.onCharacteristicChanged(gatt, notify);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bloodPressureDayGoesOutAndComesBackThroughTheParser() {
        CRPBleConnection connection = open();
        List<CRPBloodPressureInfo> days = new ArrayList<>();
        connection.setBloodPressureChangeListener(new CRPBloodPressureChangeListener() {
            @Override public void onBloodPressureChange(int sbp, int dbp) { }
            @Override public void onTimingMeasure(CRPBloodPressureInfo info) { days.add(info); }
            @Override public void onHistoryBloodPressure(List<CRPHistoryBloodPressureInfo> list) { }
        });
        connection.queryLast24HourBloodPressure();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(DeviceSettingCommand.setDeviceSetting(0), lastWrite());

        for (int state = 0; state < 20; state++) {
            byte[] payload = new byte[1 + 72 * 2];
            payload[0] = (byte) state;
            for (int i = 0; i < 72; i++) {
                payload[1 + 2 * i] = (byte) 120;
                payload[2 + 2 * i] = (byte) 80;
            }
            watchNotifies(FrameBuilder.buildFrame(61, payload));
            if (state < 19) {
                assertArrayEquals(DeviceSettingCommand.setDeviceSetting(state + 1), lastWrite());
            }
        }
        assertEquals(2, days.size());
        assertEquals(CRPBloodPressureInfo.TimeType.TODAY, days.get(0).getTimeType());
        assertEquals(1440, days.get(0).getList().size());
        assertNotNull(days.get(0).getList().get(0));
        assertEquals(120, days.get(0).getList().get(0).getSbp());
        assertEquals(80, days.get(0).getList().get(0).getDbp());
        assertEquals(CRPBloodPressureInfo.TimeType.YESTERDAY, days.get(1).getTimeType());
    }

    @Test
    public void doNotDisturbQueryIsAnswered() {
        CRPBleConnection connection = open();
        List<CRPPeriodTimeInfo> answers = new ArrayList<>();
        connection.queryDoNotDistrubTime(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(PeriodTimeCommand.queryPeriodTimeWindow(), lastWrite());
        watchNotifies(FrameBuilder.buildFrame(0x82, new byte[]{22, 0, 7, 30}));
        assertEquals(1, answers.size());
        assertEquals(22, answers.get(0).getStartHour());
        assertEquals(30, answers.get(0).getEndMinute());
    }

    @Test
    public void todayWeatherCarriesTheWholeCityName() {
        // The city follows the 5 frame bytes and 9 weather bytes, in 25 bytes padded with zeros.
        byte[] detail = WeatherCommands.buildTodayWeatherDetailCommand(new CRPTodayWeatherInfo("Beijing", " ", " ", 0, 21, 1));
        assertEquals("Beijing", new String(detail, 14, 7, StandardCharsets.UTF_8));
        assertEquals(0, detail[21]);
        byte[] noCity = WeatherCommands.buildTodayWeatherDetailCommand(new CRPTodayWeatherInfo("", " ", " ", 0, 21, 1));
        assertArrayEquals(new byte[25], Arrays.copyOfRange(noCity, 14, 39));
    }

    @Test
    public void keyAndStockCommandsCarryTheirOwnAction() {
        assertEquals(CustomKeyCommands.ACTION_START_CODE, CustomKeyCommands.buildStartKeyCommand()[5]);
        assertEquals(CustomKeyCommands.ACTION_STOP_CODE, CustomKeyCommands.buildStopKeyCommand()[5]);
        assertEquals(CustomKeyCommands.ACTION_QUERY_CODE, CustomKeyCommands.buildQueryKeyCommand()[5]);
        assertEquals(StockCommand.subDeleteStock, StockCommand.deleteStock((byte) 3)[6]);
        CRPStockInfo stock = new CRPStockInfo((byte) 3, "Acme", "ACME", "NYSE", "USD");
        assertEquals(StockCommand.subSetStock, StockCommand.setStockInfo(stock)[6]);
    }

    /** Deleting a card goes out with the card command type every other card command carries. */
    @Test
    public void cardDeleteCarriesTheCardCommandType() {
        CRPBleConnection connection = open();
        connection.queryElectronicCard(3, null);
        shadowOf(Looper.getMainLooper()).idle();
        byte cardType = lastWrite()[5];
        connection.deleteElectronicCard(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cardType, lastWrite()[5]);
        assertEquals(ElectronicCardCommand.cardSubRemove, lastWrite()[7]);
    }

    /** Free storage the watch gives in three bytes, low byte first, reaches the callback. */
    @Test
    public void threeByteFreeStorageIsRead() {
        CRPBleConnection connection = open();
        List<Integer> sizes = new ArrayList<>();
        connection.queryAvailableStorage(sizes::add);
        shadowOf(Looper.getMainLooper()).idle();
        watchNotifies(FrameBuilder.buildFrame(0xB4, new byte[]{0x00, 0x10, 0x02}));
        assertEquals(Arrays.asList(0x021000), sizes);
    }

    /** A stretching workout the watch records (code 64) is kept as stretching, not as strength (65). */
    @Test
    public void stretchingWorkoutStaysStretching() {
        assertEquals(SportTypeEnum.STRETCH, SportTypeMY.conversionSportType(64));
        assertEquals(SportTypeEnum.STRENGTH_TRAINING, SportTypeMY.conversionSportType(65));
    }
}
