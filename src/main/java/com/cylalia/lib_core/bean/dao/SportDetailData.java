/*
 * Holds one workout record as a Room entity stored in the sportTable table, with one column per
 * field. Room reads and fills the private fields only through the getters and setters. The fields
 * hold several kinds of data: summary numbers such as totals, averages and extremes; detail series
 * serialized into strings; separate swim, cycle and run figures; and flags recording uploads and
 * analysis. No method computes or validates anything. Each setter stores its argument as given and
 * each getter returns the stored value, so callers must keep related fields consistent. toString
 * writes out all fields for logging.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "sportTable")
public class SportDetailData {
    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * mac
     */
    @ColumnInfo(name = "mac")
    private String mac;

    /**
     * Plain int column with no declared default. A primitive field maps to a NOT NULL column, so 0
     * is written whenever a caller never sets this field. The column cannot store an absent value.
     */
    @ColumnInfo(name = "mid")
    private int mid;

    /**
     * 距离
     */
    @ColumnInfo(name = "distance")
    private double distance;

    /**
     * dateTime
     */
    @ColumnInfo(name = "sportTimes")
    private long sportTimes;
    /**
     * dateTime
     */
    @ColumnInfo(name = "dateTimes")
    private String dateTimes;

    /**
     * 运动类型
     */
    @ColumnInfo(name = "sportType")
    private int sportType;
    /**
     * 设备类型
     */
    @ColumnInfo(name = "deviceType")
    private int deviceType;

    /**
     * 速度
     */
    @ColumnInfo(name = "speed")
    private double speed;

    /**
     * 最大速度
     */
    @ColumnInfo(name = "maxSpeed",defaultValue = "0")
    private double maxSpeed;

    /**
     * 最小速度
     */
    @ColumnInfo(name = "minSpeed",defaultValue = "0")
    private double minSpeed;

    /**
     * The field is a double, so the column keeps fractions, as distance, speed, maxSpeed and
     * minSpeed do. The int fields that follow hold whole numbers only.
     */
    @ColumnInfo(name = "calorie")
    private double calorie;  //卡路里


    /**
     * defaultValue becomes this column's DEFAULT clause in the schema Room generates. Because int
     * maps to a NOT NULL column, that default is what existing rows receive when the column is
     * added to a populated table. Such a row reads back maxPace as 0. Room compares declared
     * defaults with the real table when validating a migration, so a migration adding this column
     * must use the same DEFAULT.
     */
    @ColumnInfo(name = "maxPace",defaultValue = "0")
    private int maxPace;  //最大配速


    /**
     * Shares the zero default with maxPace. A row that never received pace extremes therefore
     * reports 0 for both, and these columns alone cannot tell that case apart from a real value of
     * 0.
     */
    @ColumnInfo(name = "minPace",defaultValue = "0")
    private int minPace;  //最小配速

    /**
     * 配速
     */
    @ColumnInfo(name = "pace")
    private int pace;
    /**
     * 时长
     */
    @ColumnInfo(name = "duration")
    private int duration;
    /**
     * 总步数
     */
    @ColumnInfo(name = "stepNumber")
    private int stepNumber;


    /**
     * Has no defaultValue, unlike maxCadence and minCadence below. All three are still NOT NULL
     * and read 0 on a new instance whose setters were never called.
     */
    @ColumnInfo(name = "cadence")
    private int cadence;  //步频


    @ColumnInfo(name = "maxCadence",defaultValue = "0")
    private int maxCadence;  //最大步频


    @ColumnInfo(name = "minCadence",defaultValue = "0")
    private int minCadence;  //最小步频


    @ColumnInfo(name = "stride")
    private int stride;  //步幅


    @ColumnInfo(name = "maxStride")
    private int maxStride;  //最大步幅

    @ColumnInfo(name = "minStride")
    private int minStride;  //最小步幅


    @ColumnInfo(name = "altitude")
    private int altitude;  //海拔


    @ColumnInfo(name = "heart")
    private int heart;  //心率


    /**
     * Nothing in this class keeps minHeart at or below heart or maxHeart. The same holds for every
     * min and max pair here: values are stored exactly as set.
     */
    @ColumnInfo(name = "minHeart")
    private int minHeart;


    @ColumnInfo(name = "maxHeart")
    private int maxHeart; //最大心率


    /**
     * pauseTime and pauseNumber are independent ints. No code here ties the count of pauses to the
     * total paused time, so either can be nonzero while the other is 0.
     */
    @ColumnInfo(name = "pauseTime")
    private int pauseTime; //暂停时间

    @ColumnInfo(name = "pauseNumber")
    private int pauseNumber; //暂停次数

    /**
     * An int rather than a boolean. The shown code attaches no meaning to particular values, so
     * the code that writes records decides which numbers mean that detail data is present.
     */
    @ColumnInfo(name = "hasDetail")
    private int hasDetail; //是否有详细数据列表


    /**
     * Each detail series is a single String column that Room stores as is. Readers must parse
     * whatever format the writer used. Because String is not primitive, the column is nullable and
     * a record without this series may hold null.
     */
    @ColumnInfo(name = "altitudeDetails")
    private String altitudeDetails;

    @ColumnInfo(name = "heartDetails")
    private String heartDetails;

    @ColumnInfo(name = "stepFrequencyDetails")
    private String stepFrequencyDetails;

    @ColumnInfo(name = "strideDetails")
    private String strideDetails;

    @ColumnInfo(name = "paceDetails")
    private String paceDetails;

    @ColumnInfo(name = "calorieDetails")
    private String calorieDetails;

    @ColumnInfo(name = "speedDetails")
    private String speedDetails;

    @ColumnInfo(name = "sportTrajectoryDetails")
    private String sportTrajectoryDetails;


    @ColumnInfo(name = "stepDetail")
    private String stepDetail;

    /**
     * The false initializer only applies to objects created with new. For rows loaded from the
     * database, Room overwrites it with the stored value through setUpload.
     */
    @ColumnInfo(name = "upload")
    private boolean upload = false;

    /**
     * Independent of upload. A record can be marked as uploaded while this flag is still false, or
     * the reverse, because setUpload and setUploadAnalysis each change one flag.
     */
    @ColumnInfo(name = "uploadAnalysis",defaultValue = "false")
    private boolean uploadAnalysis = false;


    @ColumnInfo(name = "sportIcon")
    private String sportIcon;


    @ColumnInfo(name = "sportIconUrl")
    private String sportIconUrl;


    /**
     * Like the other fields ending in Arr, this is one String column. Any list structure exists
     * only in the text a caller writes and must be parsed back by readers.
     */
    @ColumnInfo(name = "heartRateZoneArr",defaultValue = "")
    private String heartRateZoneArr;  //心率区间占比


    @ColumnInfo(name = "fatloss",defaultValue = "0")
    private int fatloss;  //脂肪消耗


    /**
     * riseHeight, dropHeight, upDistance and the altitude extremes are stored side by side with no
     * computed link. For example, maxAltitude minus minAltitude need not equal riseHeight or
     * dropHeight.
     */
    @ColumnInfo(name = "riseHeight",defaultValue = "0")
    private int riseHeight;  //上升海拔高度

    @ColumnInfo(name = "dropHeight",defaultValue = "0")
    private int dropHeight;  //下降海拔高度


    @ColumnInfo(name = "upDistance",defaultValue = "0")
    private int upDistance;  //爬升距离


    @ColumnInfo(name = "maxAltitude",defaultValue = "0")
    private int maxAltitude;  //最大海拔

    @ColumnInfo(name = "minAltitude",defaultValue = "0")
    private int minAltitude;  //最小海拔


    @ColumnInfo(name = "aerobicEffect",defaultValue = "0")
    private int aerobicEffect;  //有氧效果

    @ColumnInfo(name = "anaerobicEffect",defaultValue = "0")
    private int anaerobicEffect;  //无氧效果


    @ColumnInfo(name = "recoveryTime",defaultValue = "0")
    private int recoveryTime;  //恢复时间


    @ColumnInfo(name = "hrRecovery",defaultValue = "0")
    private int hrRecovery;  //心率恢复


    /**
     * Stored as an int, unlike speed, maxSpeed and minSpeed, which are doubles. Any fractional
     * speed must be rounded or scaled by the caller before it fits this setter's int parameter.
     */
    @ColumnInfo(name = "verSpeed",defaultValue = "0")
    private int verSpeed;  //垂直速度

    @ColumnInfo(name = "avgHorSpeed",defaultValue = "0")
    private int avgHorSpeed;  //平均水平速度

    @ColumnInfo(name = "gpsMinuteArr",defaultValue = "")
    private String gpsMinuteArr;  //配速曲线


    @ColumnInfo(name = "gpsRoundArr",defaultValue = "")
    private String gpsRoundArr;  //分圈数据

    @ColumnInfo(name = "gpsCoordinateArr",defaultValue = "")
    private String gpsCoordinateArr;  //坐标点


    @ColumnInfo(name = "roundDistance",defaultValue = "0")
    private int roundDistance;  //分圈距离


    @ColumnInfo(name = "sport_id",defaultValue = "0")
    private long sport_id;

    /**
     * The fields from laps to poolLength default to 0. Records of other sport types can leave them
     * untouched and still satisfy these NOT NULL columns, both on insert and after a migration.
     */
    @ColumnInfo(name = "laps",defaultValue = "0")
    private int laps;  //次数(游泳)

    @ColumnInfo(name = "swolf",defaultValue = "0")
    private int swolf;  //SWOLF

    @ColumnInfo(name = "avgStrokes",defaultValue = "0")
    private int avgStrokes;  //平均划水

    @ColumnInfo(name = "swimStyle",defaultValue = "0")
    private int swimStyle;  //泳姿

    @ColumnInfo(name = "poolLength",defaultValue = "0")
    private int poolLength;  //泳池长度

    /**
     * The per-leg distances and durations are int columns, separate from the overall distance (a
     * double) and duration. Nothing here requires the legs and the two transition durations to add
     * up to the totals.
     */
    @ColumnInfo(name = "swimDistance",defaultValue = "0")
    private int swimDistance;  //游泳距离

    @ColumnInfo(name = "swimDuration",defaultValue = "0")
    private int swimDuration;  //游泳时长

    @ColumnInfo(name = "cycleDistance",defaultValue = "0")
    private int cycleDistance;  //骑行距离

    @ColumnInfo(name = "cycleDuration",defaultValue = "0")
    private int cycleDuration;  //骑行时长


    @ColumnInfo(name = "runDistance",defaultValue = "0")
    private int runDistance;  //跑步距离

    @ColumnInfo(name = "runDuration",defaultValue = "0")
    private int runDuration;  //跑步时长

    @ColumnInfo(name = "firstTranDuration",defaultValue = "0")
    private int firstTranDuration;  //第一次转换时长

    @ColumnInfo(name = "secondTranDuration",defaultValue = "0")
    private int secondTranDuration;  //第二次转换时长


    /**
     * These three long ids default to 0 and are plain columns, not foreign keys, because the
     * entity declares no foreignKeys. Room does not check that a matching row exists.
     */
    @ColumnInfo(name = "swimSportId",defaultValue = "0")
    private long swimSportId;  //游泳项目ID

    @ColumnInfo(name = "cycleSportId",defaultValue = "0")
    private long cycleSportId;  //骑行项目ID

    @ColumnInfo(name = "runSportId",defaultValue = "0")
    private long runSportId;  //跑步项目ID



    /**
     * An int status with default 0. The class defines no constants for it, so the meaning of each
     * number lives with the code that sets it.
     */
    @ColumnInfo(name = "analysisStatus",defaultValue = "0")
    private int analysisStatus; //智能分析状态


    @ColumnInfo(name = "analysisResult",defaultValue = "")
    private String analysisResult; //智能分析结果


    /**
     * For this boolean and the next, the getter reuses the field name and the setter drops the is
     * prefix. Room must pair both methods with the private field. Renaming the field or either
     * method can change how the column is read or written.
     */
    @ColumnInfo(name = "isUpLoadStrava",defaultValue = "false")
    private boolean isUpLoadStrava; //是否上传strava

    @ColumnInfo(name = "isUpLoadHealthConnect",defaultValue = "false")
    private boolean isUpLoadHealthConnect; //是否上传hc

    /**
     * Getters and setters are ordered by method name, not by field order. Each reads or writes a
     * single field with no conversion. Since every field is private, these methods are the only
     * path by which Room copies columns in and out.
     */
    public int getAerobicEffect() {
        return this.aerobicEffect;
    }

    public int getAltitude() {
        return this.altitude;
    }

    public String getAltitudeDetails() {
        return this.altitudeDetails;
    }

    public int getAnaerobicEffect() {
        return this.anaerobicEffect;
    }

    public String getAnalysisResult() {
        return this.analysisResult;
    }

    public int getAnalysisStatus() {
        return this.analysisStatus;
    }

    public int getAvgHorSpeed() {
        return this.avgHorSpeed;
    }

    public int getAvgStrokes() {
        return this.avgStrokes;
    }

    public int getCadence() {
        return this.cadence;
    }

    public double getCalorie() {
        return this.calorie;
    }

    public String getCalorieDetails() {
        return this.calorieDetails;
    }

    public int getCycleDistance() {
        return this.cycleDistance;
    }

    public int getCycleDuration() {
        return this.cycleDuration;
    }

    public long getCycleSportId() {
        return this.cycleSportId;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public double getDistance() {
        return this.distance;
    }

    public int getDropHeight() {
        return this.dropHeight;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getFatloss() {
        return this.fatloss;
    }

    public int getFirstTranDuration() {
        return this.firstTranDuration;
    }

    public String getGpsCoordinateArr() {
        return this.gpsCoordinateArr;
    }

    public String getGpsMinuteArr() {
        return this.gpsMinuteArr;
    }

    public String getGpsRoundArr() {
        return this.gpsRoundArr;
    }

    public int getHasDetail() {
        return this.hasDetail;
    }

    public int getHeart() {
        return this.heart;
    }

    public String getHeartDetails() {
        return this.heartDetails;
    }

    public String getHeartRateZoneArr() {
        return this.heartRateZoneArr;
    }

    public int getHrRecovery() {
        return this.hrRecovery;
    }

    /**
     * Returns null for an instance that has not been inserted and has not had setId called,
     * because the field is a boxed Long. Unboxing that result into a long at a call site would
     * then throw NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public int getLaps() {
        return this.laps;
    }

    public String getMac() {
        return this.mac;
    }

    public int getMaxAltitude() {
        return this.maxAltitude;
    }

    public int getMaxCadence() {
        return this.maxCadence;
    }

    public int getMaxHeart() {
        return this.maxHeart;
    }

    public int getMaxPace() {
        return this.maxPace;
    }

    public double getMaxSpeed() {
        return this.maxSpeed;
    }

    public int getMaxStride() {
        return this.maxStride;
    }

    public int getMid() {
        return this.mid;
    }

    public int getMinAltitude() {
        return this.minAltitude;
    }

    public int getMinCadence() {
        return this.minCadence;
    }

    public int getMinHeart() {
        return this.minHeart;
    }

    public int getMinPace() {
        return this.minPace;
    }

    public double getMinSpeed() {
        return this.minSpeed;
    }

    public int getMinStride() {
        return this.minStride;
    }

    public int getPace() {
        return this.pace;
    }

    public String getPaceDetails() {
        return this.paceDetails;
    }

    public int getPauseNumber() {
        return this.pauseNumber;
    }

    public int getPauseTime() {
        return this.pauseTime;
    }

    public int getPoolLength() {
        return this.poolLength;
    }

    public int getRecoveryTime() {
        return this.recoveryTime;
    }

    public int getRiseHeight() {
        return this.riseHeight;
    }

    public int getRoundDistance() {
        return this.roundDistance;
    }

    public int getRunDistance() {
        return this.runDistance;
    }

    public int getRunDuration() {
        return this.runDuration;
    }

    public long getRunSportId() {
        return this.runSportId;
    }

    public int getSecondTranDuration() {
        return this.secondTranDuration;
    }

    public double getSpeed() {
        return this.speed;
    }

    public String getSpeedDetails() {
        return this.speedDetails;
    }

    public String getSportIcon() {
        return this.sportIcon;
    }

    public String getSportIconUrl() {
        return this.sportIconUrl;
    }

    public long getSportTimes() {
        return this.sportTimes;
    }

    public String getSportTrajectoryDetails() {
        return this.sportTrajectoryDetails;
    }

    public int getSportType() {
        return this.sportType;
    }

    public long getSport_id() {
        return this.sport_id;
    }

    public String getStepDetail() {
        return this.stepDetail;
    }

    public String getStepFrequencyDetails() {
        return this.stepFrequencyDetails;
    }

    public int getStepNumber() {
        return this.stepNumber;
    }

    public int getStride() {
        return this.stride;
    }

    public String getStrideDetails() {
        return this.strideDetails;
    }

    public int getSwimDistance() {
        return this.swimDistance;
    }

    public int getSwimDuration() {
        return this.swimDuration;
    }

    public long getSwimSportId() {
        return this.swimSportId;
    }

    public int getSwimStyle() {
        return this.swimStyle;
    }

    public int getSwolf() {
        return this.swolf;
    }

    public int getUpDistance() {
        return this.upDistance;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public int getVerSpeed() {
        return this.verSpeed;
    }

    public boolean isUpLoadHealthConnect() {
        return this.isUpLoadHealthConnect;
    }

    public boolean isUpLoadStrava() {
        return this.isUpLoadStrava;
    }

    @Ignore
    public boolean isUpload() {
        return this.upload;
    }

    public boolean isUploadAnalysis() {
        return this.uploadAnalysis;
    }

    /**
     * Setters store values without checks. Negative numbers, a minimum above its maximum, or null
     * strings are all kept as passed, and no setter touches any other field.
     */
    public void setAerobicEffect(int aerobicEffect) {
        this.aerobicEffect = aerobicEffect;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public void setAltitudeDetails(String altitudeDetails) {
        this.altitudeDetails = altitudeDetails;
    }

    public void setAnaerobicEffect(int anaerobicEffect) {
        this.anaerobicEffect = anaerobicEffect;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public void setAnalysisStatus(int analysisStatus) {
        this.analysisStatus = analysisStatus;
    }

    public void setAvgHorSpeed(int avgHorSpeed) {
        this.avgHorSpeed = avgHorSpeed;
    }

    public void setAvgStrokes(int avgStrokes) {
        this.avgStrokes = avgStrokes;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCalorieDetails(String calorieDetails) {
        this.calorieDetails = calorieDetails;
    }

    public void setCycleDistance(int cycleDistance) {
        this.cycleDistance = cycleDistance;
    }

    public void setCycleDuration(int cycleDuration) {
        this.cycleDuration = cycleDuration;
    }

    public void setCycleSportId(long cycleSportId) {
        this.cycleSportId = cycleSportId;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDropHeight(int dropHeight) {
        this.dropHeight = dropHeight;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFatloss(int fatloss) {
        this.fatloss = fatloss;
    }

    public void setFirstTranDuration(int firstTranDuration) {
        this.firstTranDuration = firstTranDuration;
    }

    public void setGpsCoordinateArr(String gpsCoordinateArr) {
        this.gpsCoordinateArr = gpsCoordinateArr;
    }

    public void setGpsMinuteArr(String gpsMinuteArr) {
        this.gpsMinuteArr = gpsMinuteArr;
    }

    public void setGpsRoundArr(String gpsRoundArr) {
        this.gpsRoundArr = gpsRoundArr;
    }

    public void setHasDetail(int hasDetail) {
        this.hasDetail = hasDetail;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHeartDetails(String heartDetails) {
        this.heartDetails = heartDetails;
    }

    public void setHeartRateZoneArr(String heartRateZoneArr) {
        this.heartRateZoneArr = heartRateZoneArr;
    }

    public void setHrRecovery(int hrRecovery) {
        this.hrRecovery = hrRecovery;
    }

    /**
     * If id stays null, SQLite assigns the next key on insert. A non-null id makes Room write that
     * key as given. An update or delete with this id then targets the row that has the key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLaps(int laps) {
        this.laps = laps;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMaxAltitude(int maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinAltitude(int minAltitude) {
        this.minAltitude = minAltitude;
    }

    public void setMinCadence(int minCadence) {
        this.minCadence = minCadence;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setMinPace(int minPace) {
        this.minPace = minPace;
    }

    public void setMinSpeed(double minSpeed) {
        this.minSpeed = minSpeed;
    }

    public void setMinStride(int minStride) {
        this.minStride = minStride;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setPaceDetails(String paceDetails) {
        this.paceDetails = paceDetails;
    }

    public void setPauseNumber(int pauseNumber) {
        this.pauseNumber = pauseNumber;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setPoolLength(int poolLength) {
        this.poolLength = poolLength;
    }

    public void setRecoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public void setRiseHeight(int riseHeight) {
        this.riseHeight = riseHeight;
    }

    public void setRoundDistance(int roundDistance) {
        this.roundDistance = roundDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunDuration(int runDuration) {
        this.runDuration = runDuration;
    }

    public void setRunSportId(long runSportId) {
        this.runSportId = runSportId;
    }

    public void setSecondTranDuration(int secondTranDuration) {
        this.secondTranDuration = secondTranDuration;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSpeedDetails(String speedDetails) {
        this.speedDetails = speedDetails;
    }

    public void setSportIcon(String sportIcon) {
        this.sportIcon = sportIcon;
    }

    public void setSportIconUrl(String sportIconUrl) {
        this.sportIconUrl = sportIconUrl;
    }

    public void setSportTimes(long sportTimes) {
        this.sportTimes = sportTimes;
    }

    public void setSportTrajectoryDetails(String sportTrajectoryDetails) {
        this.sportTrajectoryDetails = sportTrajectoryDetails;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSport_id(long sport_id) {
        this.sport_id = sport_id;
    }

    public void setStepDetail(String stepDetail) {
        this.stepDetail = stepDetail;
    }

    public void setStepFrequencyDetails(String stepFrequencyDetails) {
        this.stepFrequencyDetails = stepFrequencyDetails;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setStrideDetails(String strideDetails) {
        this.strideDetails = strideDetails;
    }

    public void setSwimDistance(int swimDistance) {
        this.swimDistance = swimDistance;
    }

    public void setSwimDuration(int swimDuration) {
        this.swimDuration = swimDuration;
    }

    public void setSwimSportId(long swimSportId) {
        this.swimSportId = swimSportId;
    }

    public void setSwimStyle(int swimStyle) {
        this.swimStyle = swimStyle;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public void setUpDistance(int upDistance) {
        this.upDistance = upDistance;
    }

    /**
     * The only setter for isUpLoadHealthConnect, named without the field's is prefix.
     */
    public void setUpLoadHealthConnect(boolean isUpLoadHealthConnect) {
        this.isUpLoadHealthConnect = isUpLoadHealthConnect;
    }

    public void setUpLoadStrava(boolean isUpLoadStrava) {
        this.isUpLoadStrava = isUpLoadStrava;
    }

    /**
     * The only setter for upload. Both getUpload and isUpload return the new value immediately
     * after this call.
     */
    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setUploadAnalysis(boolean uploadAnalysis) {
        this.uploadAnalysis = uploadAnalysis;
    }

    public void setVerSpeed(int verSpeed) {
        this.verSpeed = verSpeed;
    }

    /**
     * Concatenates all fields, including the detail, coordinate and analysis strings, so the
     * output grows with the length of those strings. String values are wrapped in single quotes,
     * and a null String prints as 'null'.
     */
    @Override
    public String toString() {
        return "SportDetailData{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", mid=" + mid +
                ", distance=" + distance +
                ", sportTimes=" + sportTimes +
                ", dateTimes='" + dateTimes + '\'' +
                ", sportType=" + sportType +
                ", deviceType=" + deviceType +
                ", speed=" + speed +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", calorie=" + calorie +
                ", maxPace=" + maxPace +
                ", minPace=" + minPace +
                ", pace=" + pace +
                ", duration=" + duration +
                ", stepNumber=" + stepNumber +
                ", cadence=" + cadence +
                ", maxCadence=" + maxCadence +
                ", minCadence=" + minCadence +
                ", stride=" + stride +
                ", maxStride=" + maxStride +
                ", minStride=" + minStride +
                ", altitude=" + altitude +
                ", heart=" + heart +
                ", minHeart=" + minHeart +
                ", maxHeart=" + maxHeart +
                ", pauseTime=" + pauseTime +
                ", pauseNumber=" + pauseNumber +
                ", hasDetail=" + hasDetail +
                ", altitudeDetails='" + altitudeDetails + '\'' +
                ", heartDetails='" + heartDetails + '\'' +
                ", stepFrequencyDetails='" + stepFrequencyDetails + '\'' +
                ", strideDetails='" + strideDetails + '\'' +
                ", paceDetails='" + paceDetails + '\'' +
                ", calorieDetails='" + calorieDetails + '\'' +
                ", speedDetails='" + speedDetails + '\'' +
                ", sportTrajectoryDetails='" + sportTrajectoryDetails + '\'' +
                ", stepDetail='" + stepDetail + '\'' +
                ", upload=" + upload +
                ", uploadAnalysis=" + uploadAnalysis +
                ", sportIcon='" + sportIcon + '\'' +
                ", sportIconUrl='" + sportIconUrl + '\'' +
                ", heartRateZoneArr='" + heartRateZoneArr + '\'' +
                ", fatloss=" + fatloss +
                ", riseHeight=" + riseHeight +
                ", dropHeight=" + dropHeight +
                ", upDistance=" + upDistance +
                ", maxAltitude=" + maxAltitude +
                ", minAltitude=" + minAltitude +
                ", aerobicEffect=" + aerobicEffect +
                ", anaerobicEffect=" + anaerobicEffect +
                ", recoveryTime=" + recoveryTime +
                ", hrRecovery=" + hrRecovery +
                ", verSpeed=" + verSpeed +
                ", avgHorSpeed=" + avgHorSpeed +
                ", gpsMinuteArr='" + gpsMinuteArr + '\'' +
                ", gpsRoundArr='" + gpsRoundArr + '\'' +
                ", gpsCoordinateArr='" + gpsCoordinateArr + '\'' +
                ", roundDistance=" + roundDistance +
                ", sport_id=" + sport_id +
                ", laps=" + laps +
                ", swolf=" + swolf +
                ", avgStrokes=" + avgStrokes +
                ", swimStyle=" + swimStyle +
                ", poolLength=" + poolLength +
                ", swimDistance=" + swimDistance +
                ", swimDuration=" + swimDuration +
                ", cycleDistance=" + cycleDistance +
                ", cycleDuration=" + cycleDuration +
                ", runDistance=" + runDistance +
                ", runDuration=" + runDuration +
                ", firstTranDuration=" + firstTranDuration +
                ", secondTranDuration=" + secondTranDuration +
                ", swimSportId=" + swimSportId +
                ", cycleSportId=" + cycleSportId +
                ", runSportId=" + runSportId +
                ", analysisStatus=" + analysisStatus +
                ", analysisResult='" + analysisResult + '\'' +
                ", isUpLoadStrava=" + isUpLoadStrava +
                ", isUpLoadHealthConnect=" + isUpLoadHealthConnect +
                '}';
    }
}
