/*
 * Defines a Room table, DeviceAdapter, with one row per adapter record: a generated id, two
 * timestamp strings, a few int and Integer settings, some strings, and a long run of boolean
 * feature flags. Room reads and writes the private fields through the public accessors. Where a
 * field has both a getX and an isX method, the isX one is marked @Ignore, so Room sees a single
 * reader per column. initDeviceAdapterData resets most fields in place to a fixed baseline. setApp
 * attaches a non-persisted AppConfig and copies three of its flags into persisted columns, so
 * whichever of setApp and the individual setters runs last decides those flags.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.cylalia.lib_core.http.bean.AppConfig;
import com.cylalia.lib_core.tool.Logger;

/**
 * Each field with a ColumnInfo becomes a column under the name given there. The fields are
 * private, so Room depends on the matching public getter and setter for each one; renaming an
 * accessor changes what Room can map.
 */
@Entity(tableName = "DeviceAdapter")
public class DeviceAdapterData {
    /**
     * Boxed Long so that null can mean "not yet assigned": with autoGenerate, Room lets SQLite
     * choose the key when the field is null on insert. Nothing here writes the generated value
     * back into the object, so the field stays null unless setId is called.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * Stored as plain text exactly as given; nothing in this class parses or fills createTime or
     * updateTime, and initDeviceAdapterData leaves both untouched.
     */
    @ColumnInfo(name = "createTime")
    private String createTime;

    @ColumnInfo(name = "updateTime")
    private String updateTime;

    /**
     * initDeviceAdapterData sets this to -1, as it does devicePlan and planType, so a freshly
     * reset record carries -1 in all three rather than the Java default of 0.
     */
    @ColumnInfo(name = "number")
    private int number;  // 设备类型 （手表、手环）


    /**
     * Plain int with no range check in its setter; after initDeviceAdapterData it holds -1.
     */
    @ColumnInfo(name = "devicePlan")
    private int devicePlan;

    @ColumnInfo(name = "planType")
    private int planType;

    /**
     * initDeviceAdapterData sets this to an empty string, so a reset record holds a non-null name
     * unless setName(null) is called afterwards.
     */
    @ColumnInfo(name = "name")
    private String name;  //广播设备名称


    @ColumnInfo(name = "fwUpdate")
    private boolean fwUpdate;//固件升级

    /**
     * One of only five flags that initDeviceAdapterData sets to true; the others are
     * messagerNotification, photo, sport and sleep.
     */
    @ColumnInfo(name = "findBracelet")
    private boolean findBracelet;

    /**
     * Also reset to true by initDeviceAdapterData, unlike most flags, which reset to false.
     */
    @ColumnInfo(name = "messagerNotification")
    private boolean messagerNotification;  //消息通知  true:显示  false:不显示


    @ColumnInfo(name = "alarm")
    private boolean alarm; //闹钟功能

    /**
     * Kept in its own column, separate from alarm; writing one never changes the other. The
     * defaultValue is part of the table schema Room generates, so it only affects rows that reach
     * the table without a value for this column. Objects built in Java still start at false.
     */
    @ColumnInfo(defaultValue = "false", name = "alarm2")
    private boolean alarm2; //闹钟功能-2.0

    @ColumnInfo(name = "sedentaryReminder")
    private boolean sedentaryReminder;  //久坐提醒


    @ColumnInfo(name = "targetReachingReminder")
    private boolean targetReachingReminder;  //达标提醒


    @ColumnInfo(name = "music")
    private boolean music;               //音乐功能

    /**
     * Reset to true by initDeviceAdapterData.
     */
    @ColumnInfo(name = "photo")
    private boolean photo;                //拍照


    @ColumnInfo(name = "wristScreen")
    private boolean wristScreen;               //抬腕亮屏


    @ColumnInfo(name = "reset")
    private boolean reset;              //恢复出厂设置


    @ColumnInfo(name = "heart")
    private boolean heart;              //心率

    @ColumnInfo(name = "bloodpressure")
    private boolean bloodpressure;             //血压

    @ColumnInfo(name = "bloodoxygen")
    private boolean bloodoxygen;               //血氧次数

    /**
     * Another column with a schema default; Java-side it starts at false and is reset to false by
     * initDeviceAdapterData.
     */
    @ColumnInfo(defaultValue = "false", name = "bloodglucose")
    private boolean bloodglucose;               //血糖


    /**
     * sport and sleep are both reset to true by initDeviceAdapterData.
     */
    @ColumnInfo(name = "sport")
    private boolean sport;              //运动


    @ColumnInfo(name = "sleep")
    private boolean sleep;                //睡眠

    @ColumnInfo(name = "weatherForecast")
    private boolean weatherForecast;                //天气预报

    @ColumnInfo(name = "notDisturbMode")
    private boolean notDisturbMode;     //勿扰模式


    @ColumnInfo(name = "dialCenter")
    private boolean dialCenter;                       //表盘中心


    @ColumnInfo(name = "drinkingWaterReminder")
    private boolean drinkingWaterReminder; //喝水提醒


    @ColumnInfo(name = "temperature")
    private boolean temperature;


    @ColumnInfo(name = "heartCheck")
    private boolean heartCheck;// 心率 精准模式


    @ColumnInfo(name = "wechatSport")
    private boolean wechatSport;// 微信运动

    @ColumnInfo(name = "cameraSwitch")
    private boolean cameraSwitch;// 摄像头开关


    @ColumnInfo(name = "ecg")
    private boolean ecg;


    /**
     * Not touched by initDeviceAdapterData, so a reset keeps whatever value was last set or
     * loaded.
     */
    @ColumnInfo(name = "dialClassify")
    private boolean dialClassify; //表盘分类


    @ColumnInfo(name = "xFwUpdate")
    private boolean xFwUpdate;

    @ColumnInfo(name = "xDialCenter")
    private boolean xDialCenter;

    @ColumnInfo(name = "goalSetting")
    private boolean goalSetting;   //目标设置

    @ColumnInfo(name = "menstrualAssistant")
    private boolean menstrualAssistant;  //女性经期助手

    @ColumnInfo(name = "reminderMode")
    private boolean reminderMode;     //生理周期模式  false: 关闭轮回模式 true: 开启轮回模式

    /**
     * Boxed so the column can hold null; initDeviceAdapterData sets it to null, and getMaxContact
     * then returns null. Callers that unbox it to int must handle that case.
     */
    @ColumnInfo(name = "maxContact")
    private Integer maxContact;   //设置最多存储多少个联系人


    /**
     * Boxed like maxContact, but initDeviceAdapterData sets 0 rather than null. It is null only if
     * set so through setNewFwUpdate, or if a stored row holds null.
     */
    @ColumnInfo(name = "newFwUpdate")
    private Integer newFwUpdate;  //新手表升级查询接口


    /**
     * Same handling as newFwUpdate: 0 after a reset, and null only if set or stored that way.
     */
    @ColumnInfo(name = "newDialCenter")
    private Integer newDialCenter;  //新手表表盘查询接口


    @ColumnInfo(name = "bluetoothCall")
    private boolean bluetoothCall; //蓝牙电话


    @ColumnInfo(name = "heartStart")
    private boolean heartStart;  //功能开启心率数据读取

    @ColumnInfo(name = "bloodOxygenStart")
    private boolean bloodOxygenStart; //功能开启血氧数据读取

    @ColumnInfo(name = "bloodPressureStart")
    private boolean bloodPressureStart; //功能开启血压数据读取


    @ColumnInfo(name = "bodyFat")
    private boolean bodyFat;//身体成分


    @ColumnInfo(name = "bodyWeight")
    private boolean bodyWeight; //减肥计划、体重


    @ColumnInfo(name = "mett")
    private boolean mett; //中高强度运动分统计


    @ColumnInfo(name = "fatigue")
    private boolean fatigue;  //疲劳程度


    @ColumnInfo(name = "weatherSetting")
    private boolean weatherSetting; //天气设置


    /**
     * Reset to null, not to an empty string, by initDeviceAdapterData, so getIcon can return null
     * on a reset record.
     */
    @ColumnInfo(name = "icon")
    private String icon; //地址


    /**
     * Free-form text that this class only stores, returns and prints. initDeviceAdapterData does
     * not clear it.
     */
    @ColumnInfo(name = "ext")
    private String ext;


    @ColumnInfo(name = "nfc")
    private boolean nfc;


    @ColumnInfo(name = "rideCode")
    private boolean rideCode; //骑行码

    @ColumnInfo(defaultValue = "false", name = "wifi")
    private boolean wifi;

    @ColumnInfo(defaultValue = "false", name = "alexa")
    private boolean alexa;  //亚马逊


    /**
     * An int rather than a boolean, with no range check in setWatchMusic; initDeviceAdapterData
     * sets it to 0.
     */
    @ColumnInfo(defaultValue = "0", name = "watchMusic")
    private int watchMusic;  //本地音乐功能


    @ColumnInfo(defaultValue = "false", name = "application")
    private boolean application;   //应用推送

    @ColumnInfo(defaultValue = "false", name = "electricity")
    private boolean electricity;   //查询剩余电量功能

    @ColumnInfo(defaultValue = "false", name = "notifyMultiPacket")
    private boolean notifyMultiPacket;  //设备存在多包传输

    @ColumnInfo(defaultValue = "false", name = "game")
    private boolean game;  //游戏

    @ColumnInfo(defaultValue = "false", name = "gestureControl")
    private boolean gestureControl;  //手势控制


    /**
     * An independent flag: setApp does not change it, although it does change appMember.
     */
    @ColumnInfo(defaultValue = "false", name = "membership")
    private boolean membership;   //是否为会员用户


    @Ignore
    private AppConfig app;   //App的应用商店


    /**
     * Overwritten from the AppConfig whenever setApp receives a non-null config; setAppFound can
     * change it again afterwards.
     */
    @ColumnInfo(defaultValue = "false", name = "appFound")
    private boolean appFound;// 发现功能


    /**
     * Also overwritten by setApp with a non-null config.
     */
    @ColumnInfo(defaultValue = "false", name = "appMember")
    private boolean appMember;// 会员


    /**
     * The third and last flag that setApp copies from the config.
     */
    @ColumnInfo(defaultValue = "false", name = "appWatchFaceNonFree")
    private boolean appWatchFaceNonFree;  // 手表表盘


    /**
     * Not copied by setApp and not reset by initDeviceAdapterData; it changes only through
     * setAppWatchFaceMember or a database load.
     */
    @ColumnInfo(defaultValue = "false", name = "appWatchFaceMember")
    private boolean appWatchFaceMember;  // 手表表盘会员功能


    @ColumnInfo(defaultValue = "false", name = "appWatchGameMember")
    private boolean appWatchGameMember;  // 手表游戏会员功能


    /**
     * Like appWatchFaceMember, kept across initDeviceAdapterData and untouched by setApp.
     */
    @ColumnInfo(defaultValue = "false", name = "appHaveFun")
    private boolean appHaveFun; //表盘管理娱乐功能


    @ColumnInfo(defaultValue = "false", name = "appRecreational")
    private boolean appRecreational; //娱乐功能


    /**
     * fullBatteryLevel, btAudio, twsConnect and sn are all left alone by initDeviceAdapterData.
     */
    @ColumnInfo(defaultValue = "false", name = "fullBatteryLevel")
    private boolean fullBatteryLevel; //满电电量


    @ColumnInfo(defaultValue = "false", name = "btAudio")
    private boolean btAudio; //蓝牙音频

    @ColumnInfo(defaultValue = "false", name = "twsConnect")
    private boolean twsConnect; //是否开启应用层tws连接方式


    /**
     * Stored as a boolean flag; isSn reads it and setSn writes it.
     */
    @ColumnInfo(defaultValue = "false", name = "sn")
    private boolean sn;  //设备SN号


    /**
     * Has an empty-string schema default, and initDeviceAdapterData also sets it to an empty
     * string. setStore accepts null, though, so getStore can still return null.
     */
    @ColumnInfo(defaultValue = "", name = "store")
    private String store;  //设备项目运营商 名称

    @ColumnInfo(defaultValue = "false", name = "transferImg")
    private boolean transferImg; //是否支持图片传输功能

    @ColumnInfo(defaultValue = "false", name = "convertVideo")
    private boolean convertVideo; //是否支持固件gif转视频功能

    @ColumnInfo(defaultValue = "false", name = "networkSharing")
    private boolean networkSharing; //是否允许支持os接口，网络共享功能

    @ColumnInfo(defaultValue = "false", name = "hasWeatherHour")
    private boolean hasWeatherHour; //是否支持获取逐小时天气

    @ColumnInfo(defaultValue = "false", name = "wallet")
    private boolean wallet; //钱包 功能

    @ColumnInfo(defaultValue = "false", name = "contact")
    private boolean contact; //通讯录 功能

    @ColumnInfo(defaultValue = "false", name = "appRemoveAd")
    private boolean appRemoveAd; //去广告会员功能

    /**
     * An int rather than a boolean; initDeviceAdapterData sets 0, and setContactSwitch stores any
     * value unchecked.
     */
    @ColumnInfo(defaultValue = "0", name = "contactSwitch")
    private int contactSwitch;//是否支持通讯录推送关闭

    @ColumnInfo(defaultValue = "false", name = "timelyPhoto")
    private boolean timelyPhoto; //定 时拍照

    @ColumnInfo(defaultValue = "false", name = "maps")
    private boolean maps; //地图

    @ColumnInfo(defaultValue = "false", name = "sketch")
    private boolean sketch; //手绘表盘

    @ColumnInfo(defaultValue = "false", name = "messageReply")
    private boolean messageReply; //消息回复


    @ColumnInfo(defaultValue = "false", name = "sportTracks")
    private boolean sportTracks;  //运动轨迹


    @ColumnInfo(defaultValue = "false", name = "facebook")
    private boolean facebook;


    @ColumnInfo(defaultValue = "false", name = "wxVerify")
    private boolean wxVerify;//扫码登录微信 功能


    @ColumnInfo(defaultValue = "false", name = "cloudTrailRoute")
    private boolean cloudTrailRoute;//导入轨迹 功能


    @ColumnInfo(defaultValue = "false", name = "uninstallWx")
    private boolean uninstallWx;//是否卸载微信


    @ColumnInfo(defaultValue = "false", name = "musicTransfer")
    private boolean musicTransfer; //音乐传输 功能


    @ColumnInfo(defaultValue = "false", name = "customMaps")
    private boolean customMaps; //度量地图


    @ColumnInfo(defaultValue = "false", name = "realTimeSync")
    private boolean realTimeSync; //原活动实时同步


    @ColumnInfo(defaultValue = "false", name = "bookTransfer")
    private boolean bookTransfer; //电子书传 输功能


    /**
     * Mutates this object in place and returns nothing. It does not touch id, createTime,
     * updateTime, dialClassify, ext, app, appWatchFaceMember, appWatchGameMember, appHaveFun,
     * appRecreational, fullBatteryLevel, btAudio, twsConnect or sn. Calling it on a loaded record
     * and then updating the row therefore keeps those columns as they were.
     */
    public  void initDeviceAdapterData(){
        // The three int identifiers get -1, so a reset record is distinguishable from one whose
        // ints were never assigned (0).
        number = -1;
        devicePlan = -1;
        planType = -1;
        name = "";
        fwUpdate = false;
        // The true values here and on the messagerNotification, photo, sport and sleep lines are
        // the only booleans this method sets to true.
        findBracelet = true;
        messagerNotification = true;
        alarm = false;
        alarm2 = false;
        sedentaryReminder = false;
        targetReachingReminder = false;
        music = false;
        photo = true;
        wristScreen = false;
        reset = false;
        heart = false;
        bloodpressure = false;
        bloodoxygen = false;
        bloodglucose = false;
        sport = true;
        sleep = true;
        weatherForecast = false;
        notDisturbMode = false;
        dialCenter = false;
        drinkingWaterReminder = false;
        temperature = false;
        heartCheck = false;
        ecg = false;
        wechatSport = false;
        cameraSwitch = false;
        xDialCenter = false;
        xFwUpdate = false;
        goalSetting = false;
        menstrualAssistant = false;
        reminderMode = false;
        // maxContact becomes null while newFwUpdate and newDialCenter become 0, so the three boxed
        // Integers do not share a reset value.
        maxContact = null;
        newFwUpdate = 0;
        newDialCenter = 0;
        bluetoothCall = false;
        heartStart = false;
        bloodOxygenStart = false;
        bloodPressureStart = false;
        bodyFat = false;
        bodyWeight = false;
        mett = false;
        fatigue = false;
        weatherSetting = false;
        // icon is nulled; ext is not assigned anywhere in this method.
        icon = null;
        nfc = false;
        rideCode = false;
        alexa = false;
        watchMusic = 0;
        application = false;
        electricity = false;
        notifyMultiPacket = false;
        game = false;
        gestureControl = false;

        // membership and wifi are reset here even though they sit away from the other flags in the
        // field list.
        membership = false;
        wifi = false;

        // These three are the flags setApp also writes; calling setApp with a config after this
        // reset overrides the false values.
        appFound = false;
        appMember = false;
        appWatchFaceNonFree = false;
        // store is reset to an empty string, matching its schema default.
        store = "";
        transferImg = false;
        convertVideo = false;
        networkSharing = false;
        hasWeatherHour = false;
        wallet = false;
        contact = false;
        appRemoveAd = false;//去广告会员功能
        //是否支持通讯录推送关闭
        contactSwitch = 0;
        timelyPhoto = false;
        maps = false;
        sketch = false;
        messageReply = false;
        sportTracks = false;
        facebook = false;
        wxVerify = false;
        cloudTrailRoute = false;
        uninstallWx = false;
        musicTransfer = false;
        customMaps = false;
        realTimeSync = false;//原活动实时同步
        // Ends the reset; the fields listed in the method comment keep their previous values.
        bookTransfer = false;//电子书传输功能
    }




    /**
     * Lower-case variant that writes the same field as setXDialCenter; either can be used and the
     * last call wins.
     */
    public void setxDialCenter(boolean xDialCenter) {
        this.xDialCenter = xDialCenter;
    }

    /**
     * Writes the same field as setXFwUpdate.
     */
    public void setxFwUpdate(boolean xFwUpdate) {
        this.xFwUpdate = xFwUpdate;
    }

    /**
     * Stores the int as given, with no range check.
     */
    public void setWatchMusic(int watchMusic) {
        this.watchMusic = watchMusic;
    }

    public void setAlexa(boolean alexa) {
        this.alexa = alexa;
    }


    public boolean getAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    /**
     * getSedentaryReminder is the accessor Room uses; isSedentaryReminder is ignored by Room.
     */
    public boolean getSedentaryReminder() {
        return sedentaryReminder;
    }

    public void setSedentaryReminder(boolean sedentaryReminder) {
        this.sedentaryReminder = sedentaryReminder;
    }


    public boolean getTargetReachingReminder() {
        return targetReachingReminder;
    }

    public void setTargetReachingReminder(boolean targetReachingReminder) {
        this.targetReachingReminder = targetReachingReminder;
    }


    public boolean getReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Joins every listed field into one line. String fields are wrapped in single quotes, so a
     * null string prints as 'null' and an empty name as name=''. The non-persisted app is printed
     * through its own toString, or as null. contactSwitch comes last rather than in declaration
     * order. After initDeviceAdapterData, for example, the text contains number=-1 and
     * maxContact=null.
     */
    @Override
    public String toString() {
        return "DeviceAdapterData{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", number=" + number +
                ", devicePlan=" + devicePlan +
                ", planType=" + planType +
                ", name='" + name + '\'' +
                ", fwUpdate=" + fwUpdate +
                ", findBracelet=" + findBracelet +
                ", messagerNotification=" + messagerNotification +
                ", alarm=" + alarm +
                ", alarm2=" + alarm2 +
                ", sedentaryReminder=" + sedentaryReminder +
                ", targetReachingReminder=" + targetReachingReminder +
                ", music=" + music +
                ", photo=" + photo +
                ", wristScreen=" + wristScreen +
                ", reset=" + reset +
                ", heart=" + heart +
                ", bloodpressure=" + bloodpressure +
                ", bloodoxygen=" + bloodoxygen +
                ", bloodglucose=" + bloodglucose +
                ", sport=" + sport +
                ", sleep=" + sleep +
                ", weatherForecast=" + weatherForecast +
                ", notDisturbMode=" + notDisturbMode +
                ", dialCenter=" + dialCenter +
                ", drinkingWaterReminder=" + drinkingWaterReminder +
                ", temperature=" + temperature +
                ", heartCheck=" + heartCheck +
                ", wechatSport=" + wechatSport +
                ", cameraSwitch=" + cameraSwitch +
                ", ecg=" + ecg +
                ", dialClassify=" + dialClassify +
                ", xFwUpdate=" + xFwUpdate +
                ", xDialCenter=" + xDialCenter +
                ", goalSetting=" + goalSetting +
                ", menstrualAssistant=" + menstrualAssistant +
                ", reminderMode=" + reminderMode +
                ", maxContact=" + maxContact +
                ", newFwUpdate=" + newFwUpdate +
                ", newDialCenter=" + newDialCenter +
                ", bluetoothCall=" + bluetoothCall +
                ", heartStart=" + heartStart +
                ", bloodOxygenStart=" + bloodOxygenStart +
                ", bloodPressureStart=" + bloodPressureStart +
                ", bodyFat=" + bodyFat +
                ", bodyWeight=" + bodyWeight +
                ", mett=" + mett +
                ", fatigue=" + fatigue +
                ", weatherSetting=" + weatherSetting +
                ", icon='" + icon + '\'' +
                ", ext='" + ext + '\'' +
                ", nfc=" + nfc +
                ", rideCode=" + rideCode +
                ", wifi=" + wifi +
                ", alexa=" + alexa +
                ", watchMusic=" + watchMusic +
                ", application=" + application +
                ", electricity=" + electricity +
                ", notifyMultiPacket=" + notifyMultiPacket +
                ", game=" + game +
                ", gestureControl=" + gestureControl +
                ", membership=" + membership +
                ", app=" + app +
                ", appFound=" + appFound +
                ", appMember=" + appMember +
                ", appWatchFaceNonFree=" + appWatchFaceNonFree +
                ", appWatchFaceMember=" + appWatchFaceMember +
                ", appWatchGameMember=" + appWatchGameMember +
                ", appHaveFun=" + appHaveFun +
                ", appRecreational=" + appRecreational +
                ", fullBatteryLevel=" + fullBatteryLevel +
                ", btAudio=" + btAudio +
                ", twsConnect=" + twsConnect +
                ", sn=" + sn +
                ", store='" + store + '\'' +
                ", transferImg=" + transferImg +
                ", convertVideo=" + convertVideo +
                ", networkSharing=" + networkSharing +
                ", hasWeatherHour=" + hasWeatherHour +
                ", wallet=" + wallet +
                ", contact=" + contact +
                ", appRemoveAd=" + appRemoveAd +
                ", timelyPhoto=" + timelyPhoto +
                ", maps=" + maps +
                ", sketch=" + sketch +
                ", messageReply=" + messageReply +
                ", sportTracks=" + sportTracks +
                ", facebook=" + facebook +
                ", wxVerify=" + wxVerify +
                ", cloudTrailRoute=" + cloudTrailRoute +
                ", uninstallWx=" + uninstallWx +
                ", musicTransfer=" + musicTransfer +
                ", customMaps=" + customMaps +
                ", realTimeSync=" + realTimeSync +
                ", bookTransfer=" + bookTransfer +
                ", contactSwitch=" + contactSwitch +
                '}';
    }

    /**
     * Returns the reference stored by setApp; on a record loaded by Room this is null, because the
     * field is not persisted.
     */
    public AppConfig getApp() {
        return app;
    }

    /**
     * Keeps the config and copies three of its flags into persisted fields, so those flags reach
     * the table even though app itself never does.
     */
    public void setApp(AppConfig app) {
        // Logs on every call, including calls with null.
        Logger.logInfo("hq","setApp");
        // Stores the reference as passed; a later change to the same AppConfig object is seen by
        // getApp but not by the three copied flags.
        this.app = app;

        // 用 app 配置中的值覆盖对应的功能开关
        if (app != null){
            // For example, if appFound is true and app.isAppFound() returns false, appFound
            // becomes false; calling setAppFound(true) afterwards makes it true again, because the
            // last write wins.
            this.appFound = app.isAppFound();
            this.appMember = app.isAppMember();
            this.appWatchFaceNonFree = app.isAppWatchFaceNonFree();
        }
    }


    /**
     * Returns null until setId is called or Room loads the row with its stored key.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Room's reader for xFwUpdate; the lower-case isxFwUpdate returns the same value but is
     * ignored by Room.
     */
    public boolean getXFwUpdate() {
        return this.xFwUpdate;
    }

    public boolean getXDialCenter() {
        return this.xDialCenter;
    }

    /**
     * The only reader for alexa, so Room uses it directly.
     */
    public boolean isAlexa() {
        return this.alexa;
    }

    public int getWatchMusic() {
        return this.watchMusic;
    }

    public boolean isSn() {
        return this.sn;
    }

    /**
     * Can return null despite the empty-string reset, if setStore(null) was called.
     */
    public String getStore() {
        return this.store;
    }

    public boolean isTransferImg() {
        return this.transferImg;
    }

    public boolean isConvertVideo() {
        return this.convertVideo;
    }

    public boolean isNetworkSharing() {
        return this.networkSharing;
    }

    public boolean isHasWeatherHour() {
        return this.hasWeatherHour;
    }

    public boolean isWallet() {
        return this.wallet;
    }

    public boolean isContact() {
        return this.contact;
    }

    public boolean isAppRemoveAd() {
        return this.appRemoveAd;
    }

    /**
     * Returns the raw int; this class attaches no meaning to particular values.
     */
    public int getContactSwitch() {
        return this.contactSwitch;
    }

    public boolean isTimelyPhoto() {
        return this.timelyPhoto;
    }

    public boolean isMaps() {
        return this.maps;
    }

    public boolean isSketch() {
        return this.sketch;
    }

    public boolean isMessageReply() {
        return this.messageReply;
    }

    public boolean isSportTracks() {
        return this.sportTracks;
    }

    public boolean isFacebook() {
        return this.facebook;
    }

    public boolean isWxVerify() {
        return this.wxVerify;
    }

    public boolean isCloudTrailRoute() {
        return this.cloudTrailRoute;
    }

    public boolean isUninstallWx() {
        return this.uninstallWx;
    }

    public boolean isMusicTransfer() {
        return this.musicTransfer;
    }

    public boolean isCustomMaps() {
        return this.customMaps;
    }

    public boolean isRealTimeSync() {
        return this.realTimeSync;
    }

    public boolean isBookTransfer() {
        return this.bookTransfer;
    }

    public boolean getBluetoothCall() {
        return this.bluetoothCall;
    }

    public boolean getHeartStart() {
        return this.heartStart;
    }

    public boolean getBloodOxygenStart() {
        return this.bloodOxygenStart;
    }

    public boolean getBloodPressureStart() {
        return this.bloodPressureStart;
    }

    public boolean getBodyFat() {
        return this.bodyFat;
    }

    public boolean getBodyWeight() {
        return this.bodyWeight;
    }

    public boolean getMett() {
        return this.mett;
    }

    public boolean getFatigue() {
        return this.fatigue;
    }

    public boolean getWeatherSetting() {
        return this.weatherSetting;
    }

    /**
     * The only reader for nfc, and likewise getRideCode for rideCode.
     */
    public boolean getNfc() {
        return this.nfc;
    }

    public boolean getRideCode() {
        return this.rideCode;
    }

    public boolean isApplication() {
        return this.application;
    }

    public boolean isElectricity() {
        return this.electricity;
    }

    public boolean isNotifyMultiPacket() {
        return this.notifyMultiPacket;
    }

    /**
     * Reports the membership flag alone; it is not combined with appMember or the AppConfig.
     */
    public boolean isMembership() {
        return this.membership;
    }

    public void setMembership(boolean membership) {
        this.membership = membership;
    }
    /**
     * Reflects whichever of setApp or setAppFound wrote the field last.
     */
    public boolean isAppFound() {
        return this.appFound;
    }

    public void setAppFound(boolean appFound) {
        this.appFound = appFound;
    }

    /**
     * Like isAppFound, this value can come from setApp or from setAppMember.
     */
    public boolean isAppMember() {
        return this.appMember;
    }

    public void setAppMember(boolean appMember) {
        this.appMember = appMember;
    }

    public boolean isAppWatchFaceNonFree() {
        return this.appWatchFaceNonFree;
    }

    public void setAppWatchFaceNonFree(boolean appWatchFaceNonFree) {
        this.appWatchFaceNonFree = appWatchFaceNonFree;
    }


    public boolean isFullBatteryLevel() {
        return this.fullBatteryLevel;
    }

    public boolean isBtAudio() {
        return this.btAudio;
    }

    public boolean isTwsConnect() {
        return this.twsConnect;
    }

    public boolean getGoalSetting() {
        return this.goalSetting;
    }

    public boolean isAppRecreational() {
        return appRecreational;
    }

    public void setAppRecreational(boolean appRecreational) {
        this.appRecreational = appRecreational;
    }

    public boolean isGestureControl() {
        return gestureControl;
    }

    public void setGestureControl(boolean gestureControl) {
        this.gestureControl = gestureControl;
    }

    public boolean getMenstrualAssistant() {
        return this.menstrualAssistant;
    }

    public boolean getReminderMode() {
        return this.reminderMode;
    }

    /**
     * May return null, which initDeviceAdapterData sets explicitly.
     */
    public Integer getMaxContact() {
        return this.maxContact;
    }

    /**
     * Returns the boxed value; it is 0 after a reset but can be null if set or stored that way.
     */
    public Integer getNewFwUpdate() {
        return this.newFwUpdate;
    }

    public Integer getNewDialCenter() {
        return this.newDialCenter;
    }

    public void setHeartStart(boolean heartStart) {
        this.heartStart = heartStart;
    }

    public void setBloodOxygenStart(boolean bloodOxygenStart) {
        this.bloodOxygenStart = bloodOxygenStart;
    }

    public void setBloodPressureStart(boolean bloodPressureStart) {
        this.bloodPressureStart = bloodPressureStart;
    }

    public void setMett(boolean mett) {
        this.mett = mett;
    }

    public void setFatigue(boolean fatigue) {
        this.fatigue = fatigue;
    }

    public void setWeatherSetting(boolean weatherSetting) {
        this.weatherSetting = weatherSetting;
    }


    /**
     * Setting a non-null id before an insert makes Room use that key instead of a generated one;
     * leaving it null lets the database choose.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Capitalised variant of setxFwUpdate; both write xFwUpdate.
     */
    public void setXFwUpdate(boolean xFwUpdate) {
        this.xFwUpdate = xFwUpdate;
    }

    /**
     * Capitalised variant of setxDialCenter; both write xDialCenter.
     */
    public void setXDialCenter(boolean xDialCenter) {
        this.xDialCenter = xDialCenter;
    }

    public void setSn(boolean sn) {
        this.sn = sn;
    }

    /**
     * Accepts null, which overrides the empty-string reset value.
     */
    public void setStore(String store) {
        this.store = store;
    }

    public void setTransferImg(boolean transferImg) {
        this.transferImg = transferImg;
    }

    public void setConvertVideo(boolean convertVideo) {
        this.convertVideo = convertVideo;
    }

    public void setNetworkSharing(boolean networkSharing) {
        this.networkSharing = networkSharing;
    }

    public void setHasWeatherHour(boolean hasWeatherHour) {
        this.hasWeatherHour = hasWeatherHour;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setAppRemoveAd(boolean appRemoveAd) {
        this.appRemoveAd = appRemoveAd;
    }

    /**
     * No check on the value; any int is stored and persisted.
     */
    public void setContactSwitch(int contactSwitch) {
        this.contactSwitch = contactSwitch;
    }

    public void setTimelyPhoto(boolean timelyPhoto) {
        this.timelyPhoto = timelyPhoto;
    }

    public void setMaps(boolean maps) {
        this.maps = maps;
    }

    public void setSketch(boolean sketch) {
        this.sketch = sketch;
    }

    public void setMessageReply(boolean messageReply) {
        this.messageReply = messageReply;
    }

    public void setSportTracks(boolean sportTracks) {
        this.sportTracks = sportTracks;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public void setWxVerify(boolean wxVerify) {
        this.wxVerify = wxVerify;
    }

    public void setCloudTrailRoute(boolean cloudTrailRoute) {
        this.cloudTrailRoute = cloudTrailRoute;
    }

    public void setUninstallWx(boolean uninstallWx) {
        this.uninstallWx = uninstallWx;
    }

    public void setMusicTransfer(boolean musicTransfer) {
        this.musicTransfer = musicTransfer;
    }

    public void setCustomMaps(boolean customMaps) {
        this.customMaps = customMaps;
    }

    public void setRealTimeSync(boolean realTimeSync) {
        this.realTimeSync = realTimeSync;
    }

    public void setBookTransfer(boolean bookTransfer) {
        this.bookTransfer = bookTransfer;
    }

    public void setBluetoothCall(boolean bluetoothCall) {
        this.bluetoothCall = bluetoothCall;
    }

    public void setBtAudio(boolean btAudio) {
        this.btAudio = btAudio;
    }

    public void setTwsConnect(boolean twsConnect) {
        this.twsConnect = twsConnect;
    }


    public void setElectricity(boolean electricity) {
        this.electricity = electricity;
    }

    public void setNotifyMultiPacket(boolean notifyMultiPacket) {
        this.notifyMultiPacket = notifyMultiPacket;
    }

    public void setFullBatteryLevel(boolean fullBatteryLevel) {
        this.fullBatteryLevel = fullBatteryLevel;
    }

    /**
     * Accepts null, which replaces the empty-string value set by initDeviceAdapterData.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setApplication(boolean application) {
        this.application = application;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public void setGoalSetting(boolean goalSetting) {
        this.goalSetting = goalSetting;
    }

    public void setMenstrualAssistant(boolean menstrualAssistant) {
        this.menstrualAssistant = menstrualAssistant;
    }

    public void setReminderMode(boolean reminderMode) {
        this.reminderMode = reminderMode;
    }

    /**
     * Null is allowed and is stored as a null column value.
     */
    public void setMaxContact(Integer maxContact) {
        this.maxContact = maxContact;
    }

    /**
     * Passing null makes getNewFwUpdate return null, unlike the 0 set by initDeviceAdapterData.
     */
    public void setNewFwUpdate(Integer newFwUpdate) {
        this.newFwUpdate = newFwUpdate;
    }

    public void setNewDialCenter(Integer newDialCenter) {
        this.newDialCenter = newDialCenter;
    }

    public void setRideCode(boolean rideCode) {
        this.rideCode = rideCode;
    }

    public void setNfc(boolean nfc) {
        this.nfc = nfc;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Returns -1 on a record reset by initDeviceAdapterData.
     */
    public int getNumber() {
        return this.number;
    }

    public int getDevicePlan() {
        return this.devicePlan;
    }

    public int getPlanType() {
        return this.planType;
    }

    public String getName() {
        return this.name;
    }

    @Ignore
    public boolean isMessagerNotification() {
        return this.messagerNotification;
    }

    @Ignore
    public boolean isAlarm() {
        return this.alarm;
    }

    @Ignore
    public boolean isSedentaryReminder() {
        return this.sedentaryReminder;
    }

    @Ignore
    public boolean isTargetReachingReminder() {
        return this.targetReachingReminder;
    }

    @Ignore
    public boolean isMusic() {
        return this.music;
    }

    @Ignore
    public boolean isPhoto() {
        return this.photo;
    }

    @Ignore
    public boolean isWristScreen() {
        return this.wristScreen;
    }

    @Ignore
    public boolean isReset() {
        return this.reset;
    }

    public boolean getHeart() {
        return this.heart;
    }

    @Ignore
    public boolean isBloodpressure() {
        return this.bloodpressure;
    }

    @Ignore
    public boolean isBloodoxygen() {
        return this.bloodoxygen;
    }

    @Ignore
    public boolean isSport() {
        return this.sport;
    }

    @Ignore
    public boolean isSleep() {
        return this.sleep;
    }

    @Ignore
    public boolean isWeatherForecast() {
        return this.weatherForecast;
    }

    @Ignore
    public boolean isNotDisturbMode() {
        return this.notDisturbMode;
    }

    @Ignore
    public boolean isDialCenter() {
        return this.dialCenter;
    }

    @Ignore
    public boolean isDrinkingWaterReminder() {
        return this.drinkingWaterReminder;
    }

    @Ignore
    public boolean isTemperature() {
        return this.temperature;
    }

    @Ignore
    public boolean isHeartCheck() {
        return this.heartCheck;
    }

    @Ignore
    public boolean isWechatSport() {
        return this.wechatSport;
    }

    @Ignore
    public boolean isCameraSwitch() {
        return this.cameraSwitch;
    }

    @Ignore
    public boolean isEcg() {
        return this.ecg;
    }

    public boolean isAlarm2() {
        return this.alarm2;
    }

    /**
     * The only reader for bloodglucose.
     */
    public boolean getBloodglucose() {
        return this.bloodglucose;
    }

    /**
     * The only reader for dialClassify, a field that initDeviceAdapterData does not reset.
     */
    public boolean getDialClassify() {
        return this.dialClassify;
    }

    /**
     * The only reader for wifi.
     */
    public boolean getWifi() {
        return this.wifi;
    }

    @Ignore
    public boolean isBluetoothCall() {
        return this.bluetoothCall;
    }

    @Ignore
    public boolean isHeartStart() {
        return this.heartStart;
    }

    @Ignore
    public boolean isBloodOxygenStart() {
        return this.bloodOxygenStart;
    }

    @Ignore
    public boolean isBloodPressureStart() {
        return this.bloodPressureStart;
    }

    @Ignore
    public boolean isBodyFat() {
        return this.bodyFat;
    }

    @Ignore
    public boolean isBodyWeight() {
        return this.bodyWeight;
    }

    @Ignore
    public boolean isMett() {
        return this.mett;
    }

    @Ignore
    public boolean isFatigue() {
        return this.fatigue;
    }

    @Ignore
    public boolean isWeatherSetting() {
        return this.weatherSetting;
    }

    /**
     * getFindBracelet and isFindBracelet return the same field; only this one is visible to Room.
     */
    public boolean getFindBracelet() {
        return this.findBracelet;
    }

    public void setFindBracelet(boolean findBracelet) {
        this.findBracelet = findBracelet;
    }

    @Ignore
    public boolean isFindBracelet() {
        return this.findBracelet;
    }
    /**
     * Duplicate reader of fwUpdate; Room uses getFwUpdate instead.
     */
    @Ignore
    public boolean isFwUpdate() {
        return this.fwUpdate;
    }

    public boolean getFwUpdate() {
        return this.fwUpdate;
    }

    public void setMessagerNotification(boolean messagerNotification) {
        this.messagerNotification = messagerNotification;
    }

    /**
     * Writes alarm2 only; alarm keeps its own value.
     */
    public void setAlarm2(boolean alarm2) {
        this.alarm2 = alarm2;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setDevicePlan(int devicePlan) {
        this.devicePlan = devicePlan;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public void setWristScreen(boolean wristScreen) {
        this.wristScreen = wristScreen;
    }

    public void setHeart(boolean heart) {
        this.heart = heart;
    }

    public void setBloodpressure(boolean bloodpressure) {
        this.bloodpressure = bloodpressure;
    }

    public void setBloodoxygen(boolean bloodoxygen) {
        this.bloodoxygen = bloodoxygen;
    }

    public void setBloodglucose(boolean bloodglucose) {
        this.bloodglucose = bloodglucose;
    }

    public void setSport(boolean sport) {
        this.sport = sport;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public void setWeatherForecast(boolean weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public void setNotDisturbMode(boolean notDisturbMode) {
        this.notDisturbMode = notDisturbMode;
    }

    public void setDialCenter(boolean dialCenter) {
        this.dialCenter = dialCenter;
    }

    public void setDrinkingWaterReminder(boolean drinkingWaterReminder) {
        this.drinkingWaterReminder = drinkingWaterReminder;
    }

    public void setTemperature(boolean temperature) {
        this.temperature = temperature;
    }

    public void setHeartCheck(boolean heartCheck) {
        this.heartCheck = heartCheck;
    }

    public void setWechatSport(boolean wechatSport) {
        this.wechatSport = wechatSport;
    }

    public void setCameraSwitch(boolean cameraSwitch) {
        this.cameraSwitch = cameraSwitch;
    }

    public void setEcg(boolean ecg) {
        this.ecg = ecg;
    }

    public void setDialClassify(boolean dialClassify) {
        this.dialClassify = dialClassify;
    }

    /**
     * Room's reader for bloodoxygen; isBloodoxygen returns the same field and is ignored.
     */
    public boolean getBloodoxygen() {
        return this.bloodoxygen;
    }

    public boolean getBloodpressure() {
        return this.bloodpressure;
    }

    public boolean getCameraSwitch() {
        return this.cameraSwitch;
    }

    public boolean getDialCenter() {
        return this.dialCenter;
    }

    public boolean getDrinkingWaterReminder() {
        return this.drinkingWaterReminder;
    }

    public boolean getEcg() {
        return this.ecg;
    }

    /**
     * Returns null until setExt is called or a stored value is loaded, since no reset assigns ext.
     */
    public String getExt() {
        return this.ext;
    }

    public boolean getHeartCheck() {
        return this.heartCheck;
    }

    /**
     * Returns null after initDeviceAdapterData, which clears icon.
     */
    public String getIcon() {
        return this.icon;
    }

    public boolean getMessagerNotification() {
        return this.messagerNotification;
    }

    public boolean getMusic() {
        return this.music;
    }

    public boolean getNotDisturbMode() {
        return this.notDisturbMode;
    }

    public boolean getPhoto() {
        return this.photo;
    }

    public boolean getSleep() {
        return this.sleep;
    }

    public boolean getSport() {
        return this.sport;
    }

    public boolean getTemperature() {
        return this.temperature;
    }

    public boolean getWeatherForecast() {
        return this.weatherForecast;
    }

    public boolean getWechatSport() {
        return this.wechatSport;
    }

    public boolean getWristScreen() {
        return this.wristScreen;
    }

    /**
     * appHaveFun changes only through setAppHaveFun or a database load; neither the reset nor
     * setApp writes it.
     */
    public boolean isAppHaveFun() {
        return this.appHaveFun;
    }

    public boolean isAppWatchFaceMember() {
        return this.appWatchFaceMember;
    }

    public boolean isAppWatchGameMember() {
        return this.appWatchGameMember;
    }

    public boolean isGame() {
        return this.game;
    }

    @Ignore
    public boolean isGoalSetting() {
        return this.goalSetting;
    }

    @Ignore
    public boolean isHeart() {
        return this.heart;
    }

    @Ignore
    public boolean isMenstrualAssistant() {
        return this.menstrualAssistant;
    }

    @Ignore
    public boolean isReminderMode() {
        return this.reminderMode;
    }

    @Ignore
    public boolean isxDialCenter() {
        return this.xDialCenter;
    }

    @Ignore
    public boolean isxFwUpdate() {
        return this.xFwUpdate;
    }

    public void setAppHaveFun(boolean appHaveFun) {
        this.appHaveFun = appHaveFun;
    }

    public void setAppWatchFaceMember(boolean appWatchFaceMember) {
        this.appWatchFaceMember = appWatchFaceMember;
    }

    public void setAppWatchGameMember(boolean appWatchGameMember) {
        this.appWatchGameMember = appWatchGameMember;
    }

    public void setBodyFat(boolean bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setBodyWeight(boolean bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    /**
     * Stores the text as given, including null.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFwUpdate(boolean fwUpdate) {
        this.fwUpdate = fwUpdate;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    /**
     * Stores the value as given; null here matches what initDeviceAdapterData sets.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }


}
