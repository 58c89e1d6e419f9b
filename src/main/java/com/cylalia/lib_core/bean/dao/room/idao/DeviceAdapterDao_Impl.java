package com.cylalia.lib_core.bean.dao.room.idao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class maps DeviceAdapterData to DeviceAdapter. The entity has no constructor for its
 * columns, so the read loops fill a new object through its setters.
 */
@SuppressWarnings("unchecked")
public final class DeviceAdapterDao_Impl implements DeviceAdapterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceAdapterData> __insertionAdapterOfDeviceAdapterData;

  private final EntityDeletionOrUpdateAdapter<DeviceAdapterData> __deletionAdapterOfDeviceAdapterData;

  public DeviceAdapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceAdapterData = new EntityInsertionAdapter<DeviceAdapterData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceAdapter` (`id`,`createTime`,`updateTime`,`number`,`devicePlan`,`planType`,`name`,`fwUpdate`,`findBracelet`,`messagerNotification`,`alarm`,`alarm2`,`sedentaryReminder`,`targetReachingReminder`,`music`,`photo`,`wristScreen`,`reset`,`heart`,`bloodpressure`,`bloodoxygen`,`bloodglucose`,`sport`,`sleep`,`weatherForecast`,`notDisturbMode`,`dialCenter`,`drinkingWaterReminder`,`temperature`,`heartCheck`,`wechatSport`,`cameraSwitch`,`ecg`,`dialClassify`,`xFwUpdate`,`xDialCenter`,`goalSetting`,`menstrualAssistant`,`reminderMode`,`maxContact`,`newFwUpdate`,`newDialCenter`,`bluetoothCall`,`heartStart`,`bloodOxygenStart`,`bloodPressureStart`,`bodyFat`,`bodyWeight`,`mett`,`fatigue`,`weatherSetting`,`icon`,`ext`,`nfc`,`rideCode`,`wifi`,`alexa`,`watchMusic`,`application`,`electricity`,`notifyMultiPacket`,`game`,`gestureControl`,`membership`,`appFound`,`appMember`,`appWatchFaceNonFree`,`appWatchFaceMember`,`appWatchGameMember`,`appHaveFun`,`appRecreational`,`fullBatteryLevel`,`btAudio`,`twsConnect`,`sn`,`store`,`transferImg`,`convertVideo`,`networkSharing`,`hasWeatherHour`,`wallet`,`contact`,`appRemoveAd`,`timelyPhoto`,`maps`,`sketch`,`messageReply`,`sportTracks`,`facebook`,`wxVerify`,`cloudTrailRoute`,`uninstallWx`,`musicTransfer`,`customMaps`,`realTimeSync`,`bookTransfer`,`contactSwitch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAdapterData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateTime());
        }
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.getDevicePlan());
        stmt.bindLong(6, value.getPlanType());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        final int _tmp = value.getFwUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.getFindBracelet() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getMessagerNotification() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.getAlarm() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.isAlarm2() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5 = value.getSedentaryReminder() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6 = value.getTargetReachingReminder() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7 = value.getMusic() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8 = value.getPhoto() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        final int _tmp_9 = value.getWristScreen() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10 = value.getReset() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final int _tmp_11 = value.getHeart() ? 1 : 0;
        stmt.bindLong(19, _tmp_11);
        final int _tmp_12 = value.getBloodpressure() ? 1 : 0;
        stmt.bindLong(20, _tmp_12);
        final int _tmp_13 = value.getBloodoxygen() ? 1 : 0;
        stmt.bindLong(21, _tmp_13);
        final int _tmp_14 = value.getBloodglucose() ? 1 : 0;
        stmt.bindLong(22, _tmp_14);
        final int _tmp_15 = value.getSport() ? 1 : 0;
        stmt.bindLong(23, _tmp_15);
        final int _tmp_16 = value.getSleep() ? 1 : 0;
        stmt.bindLong(24, _tmp_16);
        final int _tmp_17 = value.getWeatherForecast() ? 1 : 0;
        stmt.bindLong(25, _tmp_17);
        final int _tmp_18 = value.getNotDisturbMode() ? 1 : 0;
        stmt.bindLong(26, _tmp_18);
        final int _tmp_19 = value.getDialCenter() ? 1 : 0;
        stmt.bindLong(27, _tmp_19);
        final int _tmp_20 = value.getDrinkingWaterReminder() ? 1 : 0;
        stmt.bindLong(28, _tmp_20);
        final int _tmp_21 = value.getTemperature() ? 1 : 0;
        stmt.bindLong(29, _tmp_21);
        final int _tmp_22 = value.getHeartCheck() ? 1 : 0;
        stmt.bindLong(30, _tmp_22);
        final int _tmp_23 = value.getWechatSport() ? 1 : 0;
        stmt.bindLong(31, _tmp_23);
        final int _tmp_24 = value.getCameraSwitch() ? 1 : 0;
        stmt.bindLong(32, _tmp_24);
        final int _tmp_25 = value.getEcg() ? 1 : 0;
        stmt.bindLong(33, _tmp_25);
        final int _tmp_26 = value.getDialClassify() ? 1 : 0;
        stmt.bindLong(34, _tmp_26);
        final int _tmp_27 = value.getXFwUpdate() ? 1 : 0;
        stmt.bindLong(35, _tmp_27);
        final int _tmp_28 = value.getXDialCenter() ? 1 : 0;
        stmt.bindLong(36, _tmp_28);
        final int _tmp_29 = value.getGoalSetting() ? 1 : 0;
        stmt.bindLong(37, _tmp_29);
        final int _tmp_30 = value.getMenstrualAssistant() ? 1 : 0;
        stmt.bindLong(38, _tmp_30);
        final int _tmp_31 = value.getReminderMode() ? 1 : 0;
        stmt.bindLong(39, _tmp_31);
        if (value.getMaxContact() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getMaxContact());
        }
        if (value.getNewFwUpdate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getNewFwUpdate());
        }
        if (value.getNewDialCenter() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getNewDialCenter());
        }
        final int _tmp_32 = value.getBluetoothCall() ? 1 : 0;
        stmt.bindLong(43, _tmp_32);
        final int _tmp_33 = value.getHeartStart() ? 1 : 0;
        stmt.bindLong(44, _tmp_33);
        final int _tmp_34 = value.getBloodOxygenStart() ? 1 : 0;
        stmt.bindLong(45, _tmp_34);
        final int _tmp_35 = value.getBloodPressureStart() ? 1 : 0;
        stmt.bindLong(46, _tmp_35);
        final int _tmp_36 = value.getBodyFat() ? 1 : 0;
        stmt.bindLong(47, _tmp_36);
        final int _tmp_37 = value.getBodyWeight() ? 1 : 0;
        stmt.bindLong(48, _tmp_37);
        final int _tmp_38 = value.getMett() ? 1 : 0;
        stmt.bindLong(49, _tmp_38);
        final int _tmp_39 = value.getFatigue() ? 1 : 0;
        stmt.bindLong(50, _tmp_39);
        final int _tmp_40 = value.getWeatherSetting() ? 1 : 0;
        stmt.bindLong(51, _tmp_40);
        if (value.getIcon() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getIcon());
        }
        if (value.getExt() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getExt());
        }
        final int _tmp_41 = value.getNfc() ? 1 : 0;
        stmt.bindLong(54, _tmp_41);
        final int _tmp_42 = value.getRideCode() ? 1 : 0;
        stmt.bindLong(55, _tmp_42);
        final int _tmp_43 = value.getWifi() ? 1 : 0;
        stmt.bindLong(56, _tmp_43);
        final int _tmp_44 = value.isAlexa() ? 1 : 0;
        stmt.bindLong(57, _tmp_44);
        stmt.bindLong(58, value.getWatchMusic());
        final int _tmp_45 = value.isApplication() ? 1 : 0;
        stmt.bindLong(59, _tmp_45);
        final int _tmp_46 = value.isElectricity() ? 1 : 0;
        stmt.bindLong(60, _tmp_46);
        final int _tmp_47 = value.isNotifyMultiPacket() ? 1 : 0;
        stmt.bindLong(61, _tmp_47);
        final int _tmp_48 = value.isGame() ? 1 : 0;
        stmt.bindLong(62, _tmp_48);
        final int _tmp_49 = value.isGestureControl() ? 1 : 0;
        stmt.bindLong(63, _tmp_49);
        final int _tmp_50 = value.isMembership() ? 1 : 0;
        stmt.bindLong(64, _tmp_50);
        final int _tmp_51 = value.isAppFound() ? 1 : 0;
        stmt.bindLong(65, _tmp_51);
        final int _tmp_52 = value.isAppMember() ? 1 : 0;
        stmt.bindLong(66, _tmp_52);
        final int _tmp_53 = value.isAppWatchFaceNonFree() ? 1 : 0;
        stmt.bindLong(67, _tmp_53);
        final int _tmp_54 = value.isAppWatchFaceMember() ? 1 : 0;
        stmt.bindLong(68, _tmp_54);
        final int _tmp_55 = value.isAppWatchGameMember() ? 1 : 0;
        stmt.bindLong(69, _tmp_55);
        final int _tmp_56 = value.isAppHaveFun() ? 1 : 0;
        stmt.bindLong(70, _tmp_56);
        final int _tmp_57 = value.isAppRecreational() ? 1 : 0;
        stmt.bindLong(71, _tmp_57);
        final int _tmp_58 = value.isFullBatteryLevel() ? 1 : 0;
        stmt.bindLong(72, _tmp_58);
        final int _tmp_59 = value.isBtAudio() ? 1 : 0;
        stmt.bindLong(73, _tmp_59);
        final int _tmp_60 = value.isTwsConnect() ? 1 : 0;
        stmt.bindLong(74, _tmp_60);
        final int _tmp_61 = value.isSn() ? 1 : 0;
        stmt.bindLong(75, _tmp_61);
        if (value.getStore() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getStore());
        }
        final int _tmp_62 = value.isTransferImg() ? 1 : 0;
        stmt.bindLong(77, _tmp_62);
        final int _tmp_63 = value.isConvertVideo() ? 1 : 0;
        stmt.bindLong(78, _tmp_63);
        final int _tmp_64 = value.isNetworkSharing() ? 1 : 0;
        stmt.bindLong(79, _tmp_64);
        final int _tmp_65 = value.isHasWeatherHour() ? 1 : 0;
        stmt.bindLong(80, _tmp_65);
        final int _tmp_66 = value.isWallet() ? 1 : 0;
        stmt.bindLong(81, _tmp_66);
        final int _tmp_67 = value.isContact() ? 1 : 0;
        stmt.bindLong(82, _tmp_67);
        final int _tmp_68 = value.isAppRemoveAd() ? 1 : 0;
        stmt.bindLong(83, _tmp_68);
        final int _tmp_69 = value.isTimelyPhoto() ? 1 : 0;
        stmt.bindLong(84, _tmp_69);
        final int _tmp_70 = value.isMaps() ? 1 : 0;
        stmt.bindLong(85, _tmp_70);
        final int _tmp_71 = value.isSketch() ? 1 : 0;
        stmt.bindLong(86, _tmp_71);
        final int _tmp_72 = value.isMessageReply() ? 1 : 0;
        stmt.bindLong(87, _tmp_72);
        final int _tmp_73 = value.isSportTracks() ? 1 : 0;
        stmt.bindLong(88, _tmp_73);
        final int _tmp_74 = value.isFacebook() ? 1 : 0;
        stmt.bindLong(89, _tmp_74);
        final int _tmp_75 = value.isWxVerify() ? 1 : 0;
        stmt.bindLong(90, _tmp_75);
        final int _tmp_76 = value.isCloudTrailRoute() ? 1 : 0;
        stmt.bindLong(91, _tmp_76);
        final int _tmp_77 = value.isUninstallWx() ? 1 : 0;
        stmt.bindLong(92, _tmp_77);
        final int _tmp_78 = value.isMusicTransfer() ? 1 : 0;
        stmt.bindLong(93, _tmp_78);
        final int _tmp_79 = value.isCustomMaps() ? 1 : 0;
        stmt.bindLong(94, _tmp_79);
        final int _tmp_80 = value.isRealTimeSync() ? 1 : 0;
        stmt.bindLong(95, _tmp_80);
        final int _tmp_81 = value.isBookTransfer() ? 1 : 0;
        stmt.bindLong(96, _tmp_81);
        stmt.bindLong(97, value.getContactSwitch());
      }
    };
    this.__deletionAdapterOfDeviceAdapterData = new EntityDeletionOrUpdateAdapter<DeviceAdapterData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceAdapter` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAdapterData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final DeviceAdapterData deviceAdapterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceAdapterData.insert(deviceAdapterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DeviceAdapterData> deviceAdapterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceAdapterData.insert(deviceAdapterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceAdapterData deviceAdapterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceAdapterData.handle(deviceAdapterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<DeviceAdapterData> deviceAdapterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceAdapterData.handleMultiple(deviceAdapterData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeviceAdapterData> getAll() {
    final String _sql = "SELECT * FROM DeviceAdapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "fwUpdate");
      final int _cursorIndexOfFindBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "findBracelet");
      final int _cursorIndexOfMessagerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "messagerNotification");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm2");
      final int _cursorIndexOfSedentaryReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "sedentaryReminder");
      final int _cursorIndexOfTargetReachingReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReachingReminder");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfWristScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "wristScreen");
      final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "reset");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfBloodpressure = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodpressure");
      final int _cursorIndexOfBloodoxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodoxygen");
      final int _cursorIndexOfBloodglucose = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodglucose");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfWeatherForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherForecast");
      final int _cursorIndexOfNotDisturbMode = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturbMode");
      final int _cursorIndexOfDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCenter");
      final int _cursorIndexOfDrinkingWaterReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "drinkingWaterReminder");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHeartCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "heartCheck");
      final int _cursorIndexOfWechatSport = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatSport");
      final int _cursorIndexOfCameraSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraSwitch");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfDialClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dialClassify");
      final int _cursorIndexOfXFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "xFwUpdate");
      final int _cursorIndexOfXDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "xDialCenter");
      final int _cursorIndexOfGoalSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSetting");
      final int _cursorIndexOfMenstrualAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualAssistant");
      final int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
      final int _cursorIndexOfMaxContact = CursorUtil.getColumnIndexOrThrow(_cursor, "maxContact");
      final int _cursorIndexOfNewFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "newFwUpdate");
      final int _cursorIndexOfNewDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "newDialCenter");
      final int _cursorIndexOfBluetoothCall = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothCall");
      final int _cursorIndexOfHeartStart = CursorUtil.getColumnIndexOrThrow(_cursor, "heartStart");
      final int _cursorIndexOfBloodOxygenStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenStart");
      final int _cursorIndexOfBloodPressureStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodPressureStart");
      final int _cursorIndexOfBodyFat = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyFat");
      final int _cursorIndexOfBodyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyWeight");
      final int _cursorIndexOfMett = CursorUtil.getColumnIndexOrThrow(_cursor, "mett");
      final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
      final int _cursorIndexOfWeatherSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherSetting");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfNfc = CursorUtil.getColumnIndexOrThrow(_cursor, "nfc");
      final int _cursorIndexOfRideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rideCode");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfAlexa = CursorUtil.getColumnIndexOrThrow(_cursor, "alexa");
      final int _cursorIndexOfWatchMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "watchMusic");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfElectricity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricity");
      final int _cursorIndexOfNotifyMultiPacket = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMultiPacket");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      final int _cursorIndexOfGestureControl = CursorUtil.getColumnIndexOrThrow(_cursor, "gestureControl");
      final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
      final int _cursorIndexOfAppFound = CursorUtil.getColumnIndexOrThrow(_cursor, "appFound");
      final int _cursorIndexOfAppMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appMember");
      final int _cursorIndexOfAppWatchFaceNonFree = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchFaceNonFree");
      final int _cursorIndexOfAppWatchFaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchFaceMember");
      final int _cursorIndexOfAppWatchGameMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchGameMember");
      final int _cursorIndexOfAppHaveFun = CursorUtil.getColumnIndexOrThrow(_cursor, "appHaveFun");
      final int _cursorIndexOfAppRecreational = CursorUtil.getColumnIndexOrThrow(_cursor, "appRecreational");
      final int _cursorIndexOfFullBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fullBatteryLevel");
      final int _cursorIndexOfBtAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "btAudio");
      final int _cursorIndexOfTwsConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "twsConnect");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfTransferImg = CursorUtil.getColumnIndexOrThrow(_cursor, "transferImg");
      final int _cursorIndexOfConvertVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "convertVideo");
      final int _cursorIndexOfNetworkSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "networkSharing");
      final int _cursorIndexOfHasWeatherHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWeatherHour");
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfAppRemoveAd = CursorUtil.getColumnIndexOrThrow(_cursor, "appRemoveAd");
      final int _cursorIndexOfTimelyPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "timelyPhoto");
      final int _cursorIndexOfMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "maps");
      final int _cursorIndexOfSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "sketch");
      final int _cursorIndexOfMessageReply = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReply");
      final int _cursorIndexOfSportTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTracks");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
      final int _cursorIndexOfWxVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "wxVerify");
      final int _cursorIndexOfCloudTrailRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudTrailRoute");
      final int _cursorIndexOfUninstallWx = CursorUtil.getColumnIndexOrThrow(_cursor, "uninstallWx");
      final int _cursorIndexOfMusicTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "musicTransfer");
      final int _cursorIndexOfCustomMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customMaps");
      final int _cursorIndexOfRealTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "realTimeSync");
      final int _cursorIndexOfBookTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTransfer");
      final int _cursorIndexOfContactSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSwitch");
      final List<DeviceAdapterData> _result = new ArrayList<DeviceAdapterData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAdapterData _item;
        _item = new DeviceAdapterData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        _item.setDevicePlan(_tmpDevicePlan);
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        _item.setPlanType(_tmpPlanType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpFwUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFwUpdate);
        _tmpFwUpdate = _tmp != 0;
        _item.setFwUpdate(_tmpFwUpdate);
        final boolean _tmpFindBracelet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFindBracelet);
        _tmpFindBracelet = _tmp_1 != 0;
        _item.setFindBracelet(_tmpFindBracelet);
        final boolean _tmpMessagerNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMessagerNotification);
        _tmpMessagerNotification = _tmp_2 != 0;
        _item.setMessagerNotification(_tmpMessagerNotification);
        final boolean _tmpAlarm;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_3 != 0;
        _item.setAlarm(_tmpAlarm);
        final boolean _tmpAlarm2;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAlarm2);
        _tmpAlarm2 = _tmp_4 != 0;
        _item.setAlarm2(_tmpAlarm2);
        final boolean _tmpSedentaryReminder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSedentaryReminder);
        _tmpSedentaryReminder = _tmp_5 != 0;
        _item.setSedentaryReminder(_tmpSedentaryReminder);
        final boolean _tmpTargetReachingReminder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfTargetReachingReminder);
        _tmpTargetReachingReminder = _tmp_6 != 0;
        _item.setTargetReachingReminder(_tmpTargetReachingReminder);
        final boolean _tmpMusic;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMusic);
        _tmpMusic = _tmp_7 != 0;
        _item.setMusic(_tmpMusic);
        final boolean _tmpPhoto;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_8 != 0;
        _item.setPhoto(_tmpPhoto);
        final boolean _tmpWristScreen;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWristScreen);
        _tmpWristScreen = _tmp_9 != 0;
        _item.setWristScreen(_tmpWristScreen);
        final boolean _tmpReset;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfReset);
        _tmpReset = _tmp_10 != 0;
        _item.setReset(_tmpReset);
        final boolean _tmpHeart;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHeart);
        _tmpHeart = _tmp_11 != 0;
        _item.setHeart(_tmpHeart);
        final boolean _tmpBloodpressure;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfBloodpressure);
        _tmpBloodpressure = _tmp_12 != 0;
        _item.setBloodpressure(_tmpBloodpressure);
        final boolean _tmpBloodoxygen;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfBloodoxygen);
        _tmpBloodoxygen = _tmp_13 != 0;
        _item.setBloodoxygen(_tmpBloodoxygen);
        final boolean _tmpBloodglucose;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfBloodglucose);
        _tmpBloodglucose = _tmp_14 != 0;
        _item.setBloodglucose(_tmpBloodglucose);
        final boolean _tmpSport;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfSport);
        _tmpSport = _tmp_15 != 0;
        _item.setSport(_tmpSport);
        final boolean _tmpSleep;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfSleep);
        _tmpSleep = _tmp_16 != 0;
        _item.setSleep(_tmpSleep);
        final boolean _tmpWeatherForecast;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfWeatherForecast);
        _tmpWeatherForecast = _tmp_17 != 0;
        _item.setWeatherForecast(_tmpWeatherForecast);
        final boolean _tmpNotDisturbMode;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfNotDisturbMode);
        _tmpNotDisturbMode = _tmp_18 != 0;
        _item.setNotDisturbMode(_tmpNotDisturbMode);
        final boolean _tmpDialCenter;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDialCenter);
        _tmpDialCenter = _tmp_19 != 0;
        _item.setDialCenter(_tmpDialCenter);
        final boolean _tmpDrinkingWaterReminder;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfDrinkingWaterReminder);
        _tmpDrinkingWaterReminder = _tmp_20 != 0;
        _item.setDrinkingWaterReminder(_tmpDrinkingWaterReminder);
        final boolean _tmpTemperature;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfTemperature);
        _tmpTemperature = _tmp_21 != 0;
        _item.setTemperature(_tmpTemperature);
        final boolean _tmpHeartCheck;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfHeartCheck);
        _tmpHeartCheck = _tmp_22 != 0;
        _item.setHeartCheck(_tmpHeartCheck);
        final boolean _tmpWechatSport;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfWechatSport);
        _tmpWechatSport = _tmp_23 != 0;
        _item.setWechatSport(_tmpWechatSport);
        final boolean _tmpCameraSwitch;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfCameraSwitch);
        _tmpCameraSwitch = _tmp_24 != 0;
        _item.setCameraSwitch(_tmpCameraSwitch);
        final boolean _tmpEcg;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfEcg);
        _tmpEcg = _tmp_25 != 0;
        _item.setEcg(_tmpEcg);
        final boolean _tmpDialClassify;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfDialClassify);
        _tmpDialClassify = _tmp_26 != 0;
        _item.setDialClassify(_tmpDialClassify);
        final boolean _tmpXFwUpdate;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfXFwUpdate);
        _tmpXFwUpdate = _tmp_27 != 0;
        _item.setXFwUpdate(_tmpXFwUpdate);
        final boolean _tmpXDialCenter;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfXDialCenter);
        _tmpXDialCenter = _tmp_28 != 0;
        _item.setXDialCenter(_tmpXDialCenter);
        final boolean _tmpGoalSetting;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfGoalSetting);
        _tmpGoalSetting = _tmp_29 != 0;
        _item.setGoalSetting(_tmpGoalSetting);
        final boolean _tmpMenstrualAssistant;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfMenstrualAssistant);
        _tmpMenstrualAssistant = _tmp_30 != 0;
        _item.setMenstrualAssistant(_tmpMenstrualAssistant);
        final boolean _tmpReminderMode;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfReminderMode);
        _tmpReminderMode = _tmp_31 != 0;
        _item.setReminderMode(_tmpReminderMode);
        final Integer _tmpMaxContact;
        if (_cursor.isNull(_cursorIndexOfMaxContact)) {
          _tmpMaxContact = null;
        } else {
          _tmpMaxContact = _cursor.getInt(_cursorIndexOfMaxContact);
        }
        _item.setMaxContact(_tmpMaxContact);
        final Integer _tmpNewFwUpdate;
        if (_cursor.isNull(_cursorIndexOfNewFwUpdate)) {
          _tmpNewFwUpdate = null;
        } else {
          _tmpNewFwUpdate = _cursor.getInt(_cursorIndexOfNewFwUpdate);
        }
        _item.setNewFwUpdate(_tmpNewFwUpdate);
        final Integer _tmpNewDialCenter;
        if (_cursor.isNull(_cursorIndexOfNewDialCenter)) {
          _tmpNewDialCenter = null;
        } else {
          _tmpNewDialCenter = _cursor.getInt(_cursorIndexOfNewDialCenter);
        }
        _item.setNewDialCenter(_tmpNewDialCenter);
        final boolean _tmpBluetoothCall;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfBluetoothCall);
        _tmpBluetoothCall = _tmp_32 != 0;
        _item.setBluetoothCall(_tmpBluetoothCall);
        final boolean _tmpHeartStart;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfHeartStart);
        _tmpHeartStart = _tmp_33 != 0;
        _item.setHeartStart(_tmpHeartStart);
        final boolean _tmpBloodOxygenStart;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfBloodOxygenStart);
        _tmpBloodOxygenStart = _tmp_34 != 0;
        _item.setBloodOxygenStart(_tmpBloodOxygenStart);
        final boolean _tmpBloodPressureStart;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfBloodPressureStart);
        _tmpBloodPressureStart = _tmp_35 != 0;
        _item.setBloodPressureStart(_tmpBloodPressureStart);
        final boolean _tmpBodyFat;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfBodyFat);
        _tmpBodyFat = _tmp_36 != 0;
        _item.setBodyFat(_tmpBodyFat);
        final boolean _tmpBodyWeight;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfBodyWeight);
        _tmpBodyWeight = _tmp_37 != 0;
        _item.setBodyWeight(_tmpBodyWeight);
        final boolean _tmpMett;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfMett);
        _tmpMett = _tmp_38 != 0;
        _item.setMett(_tmpMett);
        final boolean _tmpFatigue;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfFatigue);
        _tmpFatigue = _tmp_39 != 0;
        _item.setFatigue(_tmpFatigue);
        final boolean _tmpWeatherSetting;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfWeatherSetting);
        _tmpWeatherSetting = _tmp_40 != 0;
        _item.setWeatherSetting(_tmpWeatherSetting);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExt(_tmpExt);
        final boolean _tmpNfc;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfNfc);
        _tmpNfc = _tmp_41 != 0;
        _item.setNfc(_tmpNfc);
        final boolean _tmpRideCode;
        final int _tmp_42;
        _tmp_42 = _cursor.getInt(_cursorIndexOfRideCode);
        _tmpRideCode = _tmp_42 != 0;
        _item.setRideCode(_tmpRideCode);
        final boolean _tmpWifi;
        final int _tmp_43;
        _tmp_43 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_43 != 0;
        _item.setWifi(_tmpWifi);
        final boolean _tmpAlexa;
        final int _tmp_44;
        _tmp_44 = _cursor.getInt(_cursorIndexOfAlexa);
        _tmpAlexa = _tmp_44 != 0;
        _item.setAlexa(_tmpAlexa);
        final int _tmpWatchMusic;
        _tmpWatchMusic = _cursor.getInt(_cursorIndexOfWatchMusic);
        _item.setWatchMusic(_tmpWatchMusic);
        final boolean _tmpApplication;
        final int _tmp_45;
        _tmp_45 = _cursor.getInt(_cursorIndexOfApplication);
        _tmpApplication = _tmp_45 != 0;
        _item.setApplication(_tmpApplication);
        final boolean _tmpElectricity;
        final int _tmp_46;
        _tmp_46 = _cursor.getInt(_cursorIndexOfElectricity);
        _tmpElectricity = _tmp_46 != 0;
        _item.setElectricity(_tmpElectricity);
        final boolean _tmpNotifyMultiPacket;
        final int _tmp_47;
        _tmp_47 = _cursor.getInt(_cursorIndexOfNotifyMultiPacket);
        _tmpNotifyMultiPacket = _tmp_47 != 0;
        _item.setNotifyMultiPacket(_tmpNotifyMultiPacket);
        final boolean _tmpGame;
        final int _tmp_48;
        _tmp_48 = _cursor.getInt(_cursorIndexOfGame);
        _tmpGame = _tmp_48 != 0;
        _item.setGame(_tmpGame);
        final boolean _tmpGestureControl;
        final int _tmp_49;
        _tmp_49 = _cursor.getInt(_cursorIndexOfGestureControl);
        _tmpGestureControl = _tmp_49 != 0;
        _item.setGestureControl(_tmpGestureControl);
        final boolean _tmpMembership;
        final int _tmp_50;
        _tmp_50 = _cursor.getInt(_cursorIndexOfMembership);
        _tmpMembership = _tmp_50 != 0;
        _item.setMembership(_tmpMembership);
        final boolean _tmpAppFound;
        final int _tmp_51;
        _tmp_51 = _cursor.getInt(_cursorIndexOfAppFound);
        _tmpAppFound = _tmp_51 != 0;
        _item.setAppFound(_tmpAppFound);
        final boolean _tmpAppMember;
        final int _tmp_52;
        _tmp_52 = _cursor.getInt(_cursorIndexOfAppMember);
        _tmpAppMember = _tmp_52 != 0;
        _item.setAppMember(_tmpAppMember);
        final boolean _tmpAppWatchFaceNonFree;
        final int _tmp_53;
        _tmp_53 = _cursor.getInt(_cursorIndexOfAppWatchFaceNonFree);
        _tmpAppWatchFaceNonFree = _tmp_53 != 0;
        _item.setAppWatchFaceNonFree(_tmpAppWatchFaceNonFree);
        final boolean _tmpAppWatchFaceMember;
        final int _tmp_54;
        _tmp_54 = _cursor.getInt(_cursorIndexOfAppWatchFaceMember);
        _tmpAppWatchFaceMember = _tmp_54 != 0;
        _item.setAppWatchFaceMember(_tmpAppWatchFaceMember);
        final boolean _tmpAppWatchGameMember;
        final int _tmp_55;
        _tmp_55 = _cursor.getInt(_cursorIndexOfAppWatchGameMember);
        _tmpAppWatchGameMember = _tmp_55 != 0;
        _item.setAppWatchGameMember(_tmpAppWatchGameMember);
        final boolean _tmpAppHaveFun;
        final int _tmp_56;
        _tmp_56 = _cursor.getInt(_cursorIndexOfAppHaveFun);
        _tmpAppHaveFun = _tmp_56 != 0;
        _item.setAppHaveFun(_tmpAppHaveFun);
        final boolean _tmpAppRecreational;
        final int _tmp_57;
        _tmp_57 = _cursor.getInt(_cursorIndexOfAppRecreational);
        _tmpAppRecreational = _tmp_57 != 0;
        _item.setAppRecreational(_tmpAppRecreational);
        final boolean _tmpFullBatteryLevel;
        final int _tmp_58;
        _tmp_58 = _cursor.getInt(_cursorIndexOfFullBatteryLevel);
        _tmpFullBatteryLevel = _tmp_58 != 0;
        _item.setFullBatteryLevel(_tmpFullBatteryLevel);
        final boolean _tmpBtAudio;
        final int _tmp_59;
        _tmp_59 = _cursor.getInt(_cursorIndexOfBtAudio);
        _tmpBtAudio = _tmp_59 != 0;
        _item.setBtAudio(_tmpBtAudio);
        final boolean _tmpTwsConnect;
        final int _tmp_60;
        _tmp_60 = _cursor.getInt(_cursorIndexOfTwsConnect);
        _tmpTwsConnect = _tmp_60 != 0;
        _item.setTwsConnect(_tmpTwsConnect);
        final boolean _tmpSn;
        final int _tmp_61;
        _tmp_61 = _cursor.getInt(_cursorIndexOfSn);
        _tmpSn = _tmp_61 != 0;
        _item.setSn(_tmpSn);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final boolean _tmpTransferImg;
        final int _tmp_62;
        _tmp_62 = _cursor.getInt(_cursorIndexOfTransferImg);
        _tmpTransferImg = _tmp_62 != 0;
        _item.setTransferImg(_tmpTransferImg);
        final boolean _tmpConvertVideo;
        final int _tmp_63;
        _tmp_63 = _cursor.getInt(_cursorIndexOfConvertVideo);
        _tmpConvertVideo = _tmp_63 != 0;
        _item.setConvertVideo(_tmpConvertVideo);
        final boolean _tmpNetworkSharing;
        final int _tmp_64;
        _tmp_64 = _cursor.getInt(_cursorIndexOfNetworkSharing);
        _tmpNetworkSharing = _tmp_64 != 0;
        _item.setNetworkSharing(_tmpNetworkSharing);
        final boolean _tmpHasWeatherHour;
        final int _tmp_65;
        _tmp_65 = _cursor.getInt(_cursorIndexOfHasWeatherHour);
        _tmpHasWeatherHour = _tmp_65 != 0;
        _item.setHasWeatherHour(_tmpHasWeatherHour);
        final boolean _tmpWallet;
        final int _tmp_66;
        _tmp_66 = _cursor.getInt(_cursorIndexOfWallet);
        _tmpWallet = _tmp_66 != 0;
        _item.setWallet(_tmpWallet);
        final boolean _tmpContact;
        final int _tmp_67;
        _tmp_67 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_67 != 0;
        _item.setContact(_tmpContact);
        final boolean _tmpAppRemoveAd;
        final int _tmp_68;
        _tmp_68 = _cursor.getInt(_cursorIndexOfAppRemoveAd);
        _tmpAppRemoveAd = _tmp_68 != 0;
        _item.setAppRemoveAd(_tmpAppRemoveAd);
        final boolean _tmpTimelyPhoto;
        final int _tmp_69;
        _tmp_69 = _cursor.getInt(_cursorIndexOfTimelyPhoto);
        _tmpTimelyPhoto = _tmp_69 != 0;
        _item.setTimelyPhoto(_tmpTimelyPhoto);
        final boolean _tmpMaps;
        final int _tmp_70;
        _tmp_70 = _cursor.getInt(_cursorIndexOfMaps);
        _tmpMaps = _tmp_70 != 0;
        _item.setMaps(_tmpMaps);
        final boolean _tmpSketch;
        final int _tmp_71;
        _tmp_71 = _cursor.getInt(_cursorIndexOfSketch);
        _tmpSketch = _tmp_71 != 0;
        _item.setSketch(_tmpSketch);
        final boolean _tmpMessageReply;
        final int _tmp_72;
        _tmp_72 = _cursor.getInt(_cursorIndexOfMessageReply);
        _tmpMessageReply = _tmp_72 != 0;
        _item.setMessageReply(_tmpMessageReply);
        final boolean _tmpSportTracks;
        final int _tmp_73;
        _tmp_73 = _cursor.getInt(_cursorIndexOfSportTracks);
        _tmpSportTracks = _tmp_73 != 0;
        _item.setSportTracks(_tmpSportTracks);
        final boolean _tmpFacebook;
        final int _tmp_74;
        _tmp_74 = _cursor.getInt(_cursorIndexOfFacebook);
        _tmpFacebook = _tmp_74 != 0;
        _item.setFacebook(_tmpFacebook);
        final boolean _tmpWxVerify;
        final int _tmp_75;
        _tmp_75 = _cursor.getInt(_cursorIndexOfWxVerify);
        _tmpWxVerify = _tmp_75 != 0;
        _item.setWxVerify(_tmpWxVerify);
        final boolean _tmpCloudTrailRoute;
        final int _tmp_76;
        _tmp_76 = _cursor.getInt(_cursorIndexOfCloudTrailRoute);
        _tmpCloudTrailRoute = _tmp_76 != 0;
        _item.setCloudTrailRoute(_tmpCloudTrailRoute);
        final boolean _tmpUninstallWx;
        final int _tmp_77;
        _tmp_77 = _cursor.getInt(_cursorIndexOfUninstallWx);
        _tmpUninstallWx = _tmp_77 != 0;
        _item.setUninstallWx(_tmpUninstallWx);
        final boolean _tmpMusicTransfer;
        final int _tmp_78;
        _tmp_78 = _cursor.getInt(_cursorIndexOfMusicTransfer);
        _tmpMusicTransfer = _tmp_78 != 0;
        _item.setMusicTransfer(_tmpMusicTransfer);
        final boolean _tmpCustomMaps;
        final int _tmp_79;
        _tmp_79 = _cursor.getInt(_cursorIndexOfCustomMaps);
        _tmpCustomMaps = _tmp_79 != 0;
        _item.setCustomMaps(_tmpCustomMaps);
        final boolean _tmpRealTimeSync;
        final int _tmp_80;
        _tmp_80 = _cursor.getInt(_cursorIndexOfRealTimeSync);
        _tmpRealTimeSync = _tmp_80 != 0;
        _item.setRealTimeSync(_tmpRealTimeSync);
        final boolean _tmpBookTransfer;
        final int _tmp_81;
        _tmp_81 = _cursor.getInt(_cursorIndexOfBookTransfer);
        _tmpBookTransfer = _tmp_81 != 0;
        _item.setBookTransfer(_tmpBookTransfer);
        final int _tmpContactSwitch;
        _tmpContactSwitch = _cursor.getInt(_cursorIndexOfContactSwitch);
        _item.setContactSwitch(_tmpContactSwitch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceAdapterData> query(final int devicePlan, final int number) {
    final String _sql = "SELECT * FROM DeviceAdapter WHERE devicePlan = ? AND number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, devicePlan);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDevicePlan = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePlan");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "fwUpdate");
      final int _cursorIndexOfFindBracelet = CursorUtil.getColumnIndexOrThrow(_cursor, "findBracelet");
      final int _cursorIndexOfMessagerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "messagerNotification");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm2");
      final int _cursorIndexOfSedentaryReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "sedentaryReminder");
      final int _cursorIndexOfTargetReachingReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "targetReachingReminder");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfWristScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "wristScreen");
      final int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "reset");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfBloodpressure = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodpressure");
      final int _cursorIndexOfBloodoxygen = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodoxygen");
      final int _cursorIndexOfBloodglucose = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodglucose");
      final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "sport");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfWeatherForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherForecast");
      final int _cursorIndexOfNotDisturbMode = CursorUtil.getColumnIndexOrThrow(_cursor, "notDisturbMode");
      final int _cursorIndexOfDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCenter");
      final int _cursorIndexOfDrinkingWaterReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "drinkingWaterReminder");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfHeartCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "heartCheck");
      final int _cursorIndexOfWechatSport = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatSport");
      final int _cursorIndexOfCameraSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraSwitch");
      final int _cursorIndexOfEcg = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg");
      final int _cursorIndexOfDialClassify = CursorUtil.getColumnIndexOrThrow(_cursor, "dialClassify");
      final int _cursorIndexOfXFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "xFwUpdate");
      final int _cursorIndexOfXDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "xDialCenter");
      final int _cursorIndexOfGoalSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSetting");
      final int _cursorIndexOfMenstrualAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "menstrualAssistant");
      final int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
      final int _cursorIndexOfMaxContact = CursorUtil.getColumnIndexOrThrow(_cursor, "maxContact");
      final int _cursorIndexOfNewFwUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "newFwUpdate");
      final int _cursorIndexOfNewDialCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "newDialCenter");
      final int _cursorIndexOfBluetoothCall = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothCall");
      final int _cursorIndexOfHeartStart = CursorUtil.getColumnIndexOrThrow(_cursor, "heartStart");
      final int _cursorIndexOfBloodOxygenStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodOxygenStart");
      final int _cursorIndexOfBloodPressureStart = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodPressureStart");
      final int _cursorIndexOfBodyFat = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyFat");
      final int _cursorIndexOfBodyWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyWeight");
      final int _cursorIndexOfMett = CursorUtil.getColumnIndexOrThrow(_cursor, "mett");
      final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
      final int _cursorIndexOfWeatherSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherSetting");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfNfc = CursorUtil.getColumnIndexOrThrow(_cursor, "nfc");
      final int _cursorIndexOfRideCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rideCode");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfAlexa = CursorUtil.getColumnIndexOrThrow(_cursor, "alexa");
      final int _cursorIndexOfWatchMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "watchMusic");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfElectricity = CursorUtil.getColumnIndexOrThrow(_cursor, "electricity");
      final int _cursorIndexOfNotifyMultiPacket = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMultiPacket");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      final int _cursorIndexOfGestureControl = CursorUtil.getColumnIndexOrThrow(_cursor, "gestureControl");
      final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
      final int _cursorIndexOfAppFound = CursorUtil.getColumnIndexOrThrow(_cursor, "appFound");
      final int _cursorIndexOfAppMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appMember");
      final int _cursorIndexOfAppWatchFaceNonFree = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchFaceNonFree");
      final int _cursorIndexOfAppWatchFaceMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchFaceMember");
      final int _cursorIndexOfAppWatchGameMember = CursorUtil.getColumnIndexOrThrow(_cursor, "appWatchGameMember");
      final int _cursorIndexOfAppHaveFun = CursorUtil.getColumnIndexOrThrow(_cursor, "appHaveFun");
      final int _cursorIndexOfAppRecreational = CursorUtil.getColumnIndexOrThrow(_cursor, "appRecreational");
      final int _cursorIndexOfFullBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fullBatteryLevel");
      final int _cursorIndexOfBtAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "btAudio");
      final int _cursorIndexOfTwsConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "twsConnect");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfTransferImg = CursorUtil.getColumnIndexOrThrow(_cursor, "transferImg");
      final int _cursorIndexOfConvertVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "convertVideo");
      final int _cursorIndexOfNetworkSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "networkSharing");
      final int _cursorIndexOfHasWeatherHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWeatherHour");
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfAppRemoveAd = CursorUtil.getColumnIndexOrThrow(_cursor, "appRemoveAd");
      final int _cursorIndexOfTimelyPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "timelyPhoto");
      final int _cursorIndexOfMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "maps");
      final int _cursorIndexOfSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "sketch");
      final int _cursorIndexOfMessageReply = CursorUtil.getColumnIndexOrThrow(_cursor, "messageReply");
      final int _cursorIndexOfSportTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "sportTracks");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook");
      final int _cursorIndexOfWxVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "wxVerify");
      final int _cursorIndexOfCloudTrailRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudTrailRoute");
      final int _cursorIndexOfUninstallWx = CursorUtil.getColumnIndexOrThrow(_cursor, "uninstallWx");
      final int _cursorIndexOfMusicTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "musicTransfer");
      final int _cursorIndexOfCustomMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customMaps");
      final int _cursorIndexOfRealTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "realTimeSync");
      final int _cursorIndexOfBookTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTransfer");
      final int _cursorIndexOfContactSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSwitch");
      final List<DeviceAdapterData> _result = new ArrayList<DeviceAdapterData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAdapterData _item;
        _item = new DeviceAdapterData();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpDevicePlan;
        _tmpDevicePlan = _cursor.getInt(_cursorIndexOfDevicePlan);
        _item.setDevicePlan(_tmpDevicePlan);
        final int _tmpPlanType;
        _tmpPlanType = _cursor.getInt(_cursorIndexOfPlanType);
        _item.setPlanType(_tmpPlanType);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpFwUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFwUpdate);
        _tmpFwUpdate = _tmp != 0;
        _item.setFwUpdate(_tmpFwUpdate);
        final boolean _tmpFindBracelet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFindBracelet);
        _tmpFindBracelet = _tmp_1 != 0;
        _item.setFindBracelet(_tmpFindBracelet);
        final boolean _tmpMessagerNotification;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMessagerNotification);
        _tmpMessagerNotification = _tmp_2 != 0;
        _item.setMessagerNotification(_tmpMessagerNotification);
        final boolean _tmpAlarm;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp_3 != 0;
        _item.setAlarm(_tmpAlarm);
        final boolean _tmpAlarm2;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAlarm2);
        _tmpAlarm2 = _tmp_4 != 0;
        _item.setAlarm2(_tmpAlarm2);
        final boolean _tmpSedentaryReminder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSedentaryReminder);
        _tmpSedentaryReminder = _tmp_5 != 0;
        _item.setSedentaryReminder(_tmpSedentaryReminder);
        final boolean _tmpTargetReachingReminder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfTargetReachingReminder);
        _tmpTargetReachingReminder = _tmp_6 != 0;
        _item.setTargetReachingReminder(_tmpTargetReachingReminder);
        final boolean _tmpMusic;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMusic);
        _tmpMusic = _tmp_7 != 0;
        _item.setMusic(_tmpMusic);
        final boolean _tmpPhoto;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_8 != 0;
        _item.setPhoto(_tmpPhoto);
        final boolean _tmpWristScreen;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWristScreen);
        _tmpWristScreen = _tmp_9 != 0;
        _item.setWristScreen(_tmpWristScreen);
        final boolean _tmpReset;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfReset);
        _tmpReset = _tmp_10 != 0;
        _item.setReset(_tmpReset);
        final boolean _tmpHeart;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHeart);
        _tmpHeart = _tmp_11 != 0;
        _item.setHeart(_tmpHeart);
        final boolean _tmpBloodpressure;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfBloodpressure);
        _tmpBloodpressure = _tmp_12 != 0;
        _item.setBloodpressure(_tmpBloodpressure);
        final boolean _tmpBloodoxygen;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfBloodoxygen);
        _tmpBloodoxygen = _tmp_13 != 0;
        _item.setBloodoxygen(_tmpBloodoxygen);
        final boolean _tmpBloodglucose;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfBloodglucose);
        _tmpBloodglucose = _tmp_14 != 0;
        _item.setBloodglucose(_tmpBloodglucose);
        final boolean _tmpSport;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfSport);
        _tmpSport = _tmp_15 != 0;
        _item.setSport(_tmpSport);
        final boolean _tmpSleep;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfSleep);
        _tmpSleep = _tmp_16 != 0;
        _item.setSleep(_tmpSleep);
        final boolean _tmpWeatherForecast;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfWeatherForecast);
        _tmpWeatherForecast = _tmp_17 != 0;
        _item.setWeatherForecast(_tmpWeatherForecast);
        final boolean _tmpNotDisturbMode;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfNotDisturbMode);
        _tmpNotDisturbMode = _tmp_18 != 0;
        _item.setNotDisturbMode(_tmpNotDisturbMode);
        final boolean _tmpDialCenter;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfDialCenter);
        _tmpDialCenter = _tmp_19 != 0;
        _item.setDialCenter(_tmpDialCenter);
        final boolean _tmpDrinkingWaterReminder;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfDrinkingWaterReminder);
        _tmpDrinkingWaterReminder = _tmp_20 != 0;
        _item.setDrinkingWaterReminder(_tmpDrinkingWaterReminder);
        final boolean _tmpTemperature;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfTemperature);
        _tmpTemperature = _tmp_21 != 0;
        _item.setTemperature(_tmpTemperature);
        final boolean _tmpHeartCheck;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfHeartCheck);
        _tmpHeartCheck = _tmp_22 != 0;
        _item.setHeartCheck(_tmpHeartCheck);
        final boolean _tmpWechatSport;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfWechatSport);
        _tmpWechatSport = _tmp_23 != 0;
        _item.setWechatSport(_tmpWechatSport);
        final boolean _tmpCameraSwitch;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfCameraSwitch);
        _tmpCameraSwitch = _tmp_24 != 0;
        _item.setCameraSwitch(_tmpCameraSwitch);
        final boolean _tmpEcg;
        final int _tmp_25;
        _tmp_25 = _cursor.getInt(_cursorIndexOfEcg);
        _tmpEcg = _tmp_25 != 0;
        _item.setEcg(_tmpEcg);
        final boolean _tmpDialClassify;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfDialClassify);
        _tmpDialClassify = _tmp_26 != 0;
        _item.setDialClassify(_tmpDialClassify);
        final boolean _tmpXFwUpdate;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfXFwUpdate);
        _tmpXFwUpdate = _tmp_27 != 0;
        _item.setXFwUpdate(_tmpXFwUpdate);
        final boolean _tmpXDialCenter;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfXDialCenter);
        _tmpXDialCenter = _tmp_28 != 0;
        _item.setXDialCenter(_tmpXDialCenter);
        final boolean _tmpGoalSetting;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfGoalSetting);
        _tmpGoalSetting = _tmp_29 != 0;
        _item.setGoalSetting(_tmpGoalSetting);
        final boolean _tmpMenstrualAssistant;
        final int _tmp_30;
        _tmp_30 = _cursor.getInt(_cursorIndexOfMenstrualAssistant);
        _tmpMenstrualAssistant = _tmp_30 != 0;
        _item.setMenstrualAssistant(_tmpMenstrualAssistant);
        final boolean _tmpReminderMode;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfReminderMode);
        _tmpReminderMode = _tmp_31 != 0;
        _item.setReminderMode(_tmpReminderMode);
        final Integer _tmpMaxContact;
        if (_cursor.isNull(_cursorIndexOfMaxContact)) {
          _tmpMaxContact = null;
        } else {
          _tmpMaxContact = _cursor.getInt(_cursorIndexOfMaxContact);
        }
        _item.setMaxContact(_tmpMaxContact);
        final Integer _tmpNewFwUpdate;
        if (_cursor.isNull(_cursorIndexOfNewFwUpdate)) {
          _tmpNewFwUpdate = null;
        } else {
          _tmpNewFwUpdate = _cursor.getInt(_cursorIndexOfNewFwUpdate);
        }
        _item.setNewFwUpdate(_tmpNewFwUpdate);
        final Integer _tmpNewDialCenter;
        if (_cursor.isNull(_cursorIndexOfNewDialCenter)) {
          _tmpNewDialCenter = null;
        } else {
          _tmpNewDialCenter = _cursor.getInt(_cursorIndexOfNewDialCenter);
        }
        _item.setNewDialCenter(_tmpNewDialCenter);
        final boolean _tmpBluetoothCall;
        final int _tmp_32;
        _tmp_32 = _cursor.getInt(_cursorIndexOfBluetoothCall);
        _tmpBluetoothCall = _tmp_32 != 0;
        _item.setBluetoothCall(_tmpBluetoothCall);
        final boolean _tmpHeartStart;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfHeartStart);
        _tmpHeartStart = _tmp_33 != 0;
        _item.setHeartStart(_tmpHeartStart);
        final boolean _tmpBloodOxygenStart;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfBloodOxygenStart);
        _tmpBloodOxygenStart = _tmp_34 != 0;
        _item.setBloodOxygenStart(_tmpBloodOxygenStart);
        final boolean _tmpBloodPressureStart;
        final int _tmp_35;
        _tmp_35 = _cursor.getInt(_cursorIndexOfBloodPressureStart);
        _tmpBloodPressureStart = _tmp_35 != 0;
        _item.setBloodPressureStart(_tmpBloodPressureStart);
        final boolean _tmpBodyFat;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfBodyFat);
        _tmpBodyFat = _tmp_36 != 0;
        _item.setBodyFat(_tmpBodyFat);
        final boolean _tmpBodyWeight;
        final int _tmp_37;
        _tmp_37 = _cursor.getInt(_cursorIndexOfBodyWeight);
        _tmpBodyWeight = _tmp_37 != 0;
        _item.setBodyWeight(_tmpBodyWeight);
        final boolean _tmpMett;
        final int _tmp_38;
        _tmp_38 = _cursor.getInt(_cursorIndexOfMett);
        _tmpMett = _tmp_38 != 0;
        _item.setMett(_tmpMett);
        final boolean _tmpFatigue;
        final int _tmp_39;
        _tmp_39 = _cursor.getInt(_cursorIndexOfFatigue);
        _tmpFatigue = _tmp_39 != 0;
        _item.setFatigue(_tmpFatigue);
        final boolean _tmpWeatherSetting;
        final int _tmp_40;
        _tmp_40 = _cursor.getInt(_cursorIndexOfWeatherSetting);
        _tmpWeatherSetting = _tmp_40 != 0;
        _item.setWeatherSetting(_tmpWeatherSetting);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExt(_tmpExt);
        final boolean _tmpNfc;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfNfc);
        _tmpNfc = _tmp_41 != 0;
        _item.setNfc(_tmpNfc);
        final boolean _tmpRideCode;
        final int _tmp_42;
        _tmp_42 = _cursor.getInt(_cursorIndexOfRideCode);
        _tmpRideCode = _tmp_42 != 0;
        _item.setRideCode(_tmpRideCode);
        final boolean _tmpWifi;
        final int _tmp_43;
        _tmp_43 = _cursor.getInt(_cursorIndexOfWifi);
        _tmpWifi = _tmp_43 != 0;
        _item.setWifi(_tmpWifi);
        final boolean _tmpAlexa;
        final int _tmp_44;
        _tmp_44 = _cursor.getInt(_cursorIndexOfAlexa);
        _tmpAlexa = _tmp_44 != 0;
        _item.setAlexa(_tmpAlexa);
        final int _tmpWatchMusic;
        _tmpWatchMusic = _cursor.getInt(_cursorIndexOfWatchMusic);
        _item.setWatchMusic(_tmpWatchMusic);
        final boolean _tmpApplication;
        final int _tmp_45;
        _tmp_45 = _cursor.getInt(_cursorIndexOfApplication);
        _tmpApplication = _tmp_45 != 0;
        _item.setApplication(_tmpApplication);
        final boolean _tmpElectricity;
        final int _tmp_46;
        _tmp_46 = _cursor.getInt(_cursorIndexOfElectricity);
        _tmpElectricity = _tmp_46 != 0;
        _item.setElectricity(_tmpElectricity);
        final boolean _tmpNotifyMultiPacket;
        final int _tmp_47;
        _tmp_47 = _cursor.getInt(_cursorIndexOfNotifyMultiPacket);
        _tmpNotifyMultiPacket = _tmp_47 != 0;
        _item.setNotifyMultiPacket(_tmpNotifyMultiPacket);
        final boolean _tmpGame;
        final int _tmp_48;
        _tmp_48 = _cursor.getInt(_cursorIndexOfGame);
        _tmpGame = _tmp_48 != 0;
        _item.setGame(_tmpGame);
        final boolean _tmpGestureControl;
        final int _tmp_49;
        _tmp_49 = _cursor.getInt(_cursorIndexOfGestureControl);
        _tmpGestureControl = _tmp_49 != 0;
        _item.setGestureControl(_tmpGestureControl);
        final boolean _tmpMembership;
        final int _tmp_50;
        _tmp_50 = _cursor.getInt(_cursorIndexOfMembership);
        _tmpMembership = _tmp_50 != 0;
        _item.setMembership(_tmpMembership);
        final boolean _tmpAppFound;
        final int _tmp_51;
        _tmp_51 = _cursor.getInt(_cursorIndexOfAppFound);
        _tmpAppFound = _tmp_51 != 0;
        _item.setAppFound(_tmpAppFound);
        final boolean _tmpAppMember;
        final int _tmp_52;
        _tmp_52 = _cursor.getInt(_cursorIndexOfAppMember);
        _tmpAppMember = _tmp_52 != 0;
        _item.setAppMember(_tmpAppMember);
        final boolean _tmpAppWatchFaceNonFree;
        final int _tmp_53;
        _tmp_53 = _cursor.getInt(_cursorIndexOfAppWatchFaceNonFree);
        _tmpAppWatchFaceNonFree = _tmp_53 != 0;
        _item.setAppWatchFaceNonFree(_tmpAppWatchFaceNonFree);
        final boolean _tmpAppWatchFaceMember;
        final int _tmp_54;
        _tmp_54 = _cursor.getInt(_cursorIndexOfAppWatchFaceMember);
        _tmpAppWatchFaceMember = _tmp_54 != 0;
        _item.setAppWatchFaceMember(_tmpAppWatchFaceMember);
        final boolean _tmpAppWatchGameMember;
        final int _tmp_55;
        _tmp_55 = _cursor.getInt(_cursorIndexOfAppWatchGameMember);
        _tmpAppWatchGameMember = _tmp_55 != 0;
        _item.setAppWatchGameMember(_tmpAppWatchGameMember);
        final boolean _tmpAppHaveFun;
        final int _tmp_56;
        _tmp_56 = _cursor.getInt(_cursorIndexOfAppHaveFun);
        _tmpAppHaveFun = _tmp_56 != 0;
        _item.setAppHaveFun(_tmpAppHaveFun);
        final boolean _tmpAppRecreational;
        final int _tmp_57;
        _tmp_57 = _cursor.getInt(_cursorIndexOfAppRecreational);
        _tmpAppRecreational = _tmp_57 != 0;
        _item.setAppRecreational(_tmpAppRecreational);
        final boolean _tmpFullBatteryLevel;
        final int _tmp_58;
        _tmp_58 = _cursor.getInt(_cursorIndexOfFullBatteryLevel);
        _tmpFullBatteryLevel = _tmp_58 != 0;
        _item.setFullBatteryLevel(_tmpFullBatteryLevel);
        final boolean _tmpBtAudio;
        final int _tmp_59;
        _tmp_59 = _cursor.getInt(_cursorIndexOfBtAudio);
        _tmpBtAudio = _tmp_59 != 0;
        _item.setBtAudio(_tmpBtAudio);
        final boolean _tmpTwsConnect;
        final int _tmp_60;
        _tmp_60 = _cursor.getInt(_cursorIndexOfTwsConnect);
        _tmpTwsConnect = _tmp_60 != 0;
        _item.setTwsConnect(_tmpTwsConnect);
        final boolean _tmpSn;
        final int _tmp_61;
        _tmp_61 = _cursor.getInt(_cursorIndexOfSn);
        _tmpSn = _tmp_61 != 0;
        _item.setSn(_tmpSn);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final boolean _tmpTransferImg;
        final int _tmp_62;
        _tmp_62 = _cursor.getInt(_cursorIndexOfTransferImg);
        _tmpTransferImg = _tmp_62 != 0;
        _item.setTransferImg(_tmpTransferImg);
        final boolean _tmpConvertVideo;
        final int _tmp_63;
        _tmp_63 = _cursor.getInt(_cursorIndexOfConvertVideo);
        _tmpConvertVideo = _tmp_63 != 0;
        _item.setConvertVideo(_tmpConvertVideo);
        final boolean _tmpNetworkSharing;
        final int _tmp_64;
        _tmp_64 = _cursor.getInt(_cursorIndexOfNetworkSharing);
        _tmpNetworkSharing = _tmp_64 != 0;
        _item.setNetworkSharing(_tmpNetworkSharing);
        final boolean _tmpHasWeatherHour;
        final int _tmp_65;
        _tmp_65 = _cursor.getInt(_cursorIndexOfHasWeatherHour);
        _tmpHasWeatherHour = _tmp_65 != 0;
        _item.setHasWeatherHour(_tmpHasWeatherHour);
        final boolean _tmpWallet;
        final int _tmp_66;
        _tmp_66 = _cursor.getInt(_cursorIndexOfWallet);
        _tmpWallet = _tmp_66 != 0;
        _item.setWallet(_tmpWallet);
        final boolean _tmpContact;
        final int _tmp_67;
        _tmp_67 = _cursor.getInt(_cursorIndexOfContact);
        _tmpContact = _tmp_67 != 0;
        _item.setContact(_tmpContact);
        final boolean _tmpAppRemoveAd;
        final int _tmp_68;
        _tmp_68 = _cursor.getInt(_cursorIndexOfAppRemoveAd);
        _tmpAppRemoveAd = _tmp_68 != 0;
        _item.setAppRemoveAd(_tmpAppRemoveAd);
        final boolean _tmpTimelyPhoto;
        final int _tmp_69;
        _tmp_69 = _cursor.getInt(_cursorIndexOfTimelyPhoto);
        _tmpTimelyPhoto = _tmp_69 != 0;
        _item.setTimelyPhoto(_tmpTimelyPhoto);
        final boolean _tmpMaps;
        final int _tmp_70;
        _tmp_70 = _cursor.getInt(_cursorIndexOfMaps);
        _tmpMaps = _tmp_70 != 0;
        _item.setMaps(_tmpMaps);
        final boolean _tmpSketch;
        final int _tmp_71;
        _tmp_71 = _cursor.getInt(_cursorIndexOfSketch);
        _tmpSketch = _tmp_71 != 0;
        _item.setSketch(_tmpSketch);
        final boolean _tmpMessageReply;
        final int _tmp_72;
        _tmp_72 = _cursor.getInt(_cursorIndexOfMessageReply);
        _tmpMessageReply = _tmp_72 != 0;
        _item.setMessageReply(_tmpMessageReply);
        final boolean _tmpSportTracks;
        final int _tmp_73;
        _tmp_73 = _cursor.getInt(_cursorIndexOfSportTracks);
        _tmpSportTracks = _tmp_73 != 0;
        _item.setSportTracks(_tmpSportTracks);
        final boolean _tmpFacebook;
        final int _tmp_74;
        _tmp_74 = _cursor.getInt(_cursorIndexOfFacebook);
        _tmpFacebook = _tmp_74 != 0;
        _item.setFacebook(_tmpFacebook);
        final boolean _tmpWxVerify;
        final int _tmp_75;
        _tmp_75 = _cursor.getInt(_cursorIndexOfWxVerify);
        _tmpWxVerify = _tmp_75 != 0;
        _item.setWxVerify(_tmpWxVerify);
        final boolean _tmpCloudTrailRoute;
        final int _tmp_76;
        _tmp_76 = _cursor.getInt(_cursorIndexOfCloudTrailRoute);
        _tmpCloudTrailRoute = _tmp_76 != 0;
        _item.setCloudTrailRoute(_tmpCloudTrailRoute);
        final boolean _tmpUninstallWx;
        final int _tmp_77;
        _tmp_77 = _cursor.getInt(_cursorIndexOfUninstallWx);
        _tmpUninstallWx = _tmp_77 != 0;
        _item.setUninstallWx(_tmpUninstallWx);
        final boolean _tmpMusicTransfer;
        final int _tmp_78;
        _tmp_78 = _cursor.getInt(_cursorIndexOfMusicTransfer);
        _tmpMusicTransfer = _tmp_78 != 0;
        _item.setMusicTransfer(_tmpMusicTransfer);
        final boolean _tmpCustomMaps;
        final int _tmp_79;
        _tmp_79 = _cursor.getInt(_cursorIndexOfCustomMaps);
        _tmpCustomMaps = _tmp_79 != 0;
        _item.setCustomMaps(_tmpCustomMaps);
        final boolean _tmpRealTimeSync;
        final int _tmp_80;
        _tmp_80 = _cursor.getInt(_cursorIndexOfRealTimeSync);
        _tmpRealTimeSync = _tmp_80 != 0;
        _item.setRealTimeSync(_tmpRealTimeSync);
        final boolean _tmpBookTransfer;
        final int _tmp_81;
        _tmp_81 = _cursor.getInt(_cursorIndexOfBookTransfer);
        _tmpBookTransfer = _tmp_81 != 0;
        _item.setBookTransfer(_tmpBookTransfer);
        final int _tmpContactSwitch;
        _tmpContactSwitch = _cursor.getInt(_cursorIndexOfContactSwitch);
        _item.setContactSwitch(_tmpContactSwitch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
