/*
 * Keeps the live state of one GPS workout in plain fields: status flags, running totals and
 * averages for pace, cadence and stride, per-kilometre and per-minute counters, maxima with their
 * sample indexes, and series held as strings. It computes nothing, since every method is a getter,
 * a setter or toString, so callers work out each sum, average, extreme and index, write it back
 * through the setters, and keep related fields consistent. A new instance has the three status
 * flags false, isFirstStep true, sportMode 1, the series as empty strings and other numbers at 0,
 * describing a workout not yet started.
 */
package com.cylalia.lib_core.bean.sport;

/**
 * 创建了一个bean类，用来代替GPs运动的一些变量的
 **/

public class TemporarilyGpsBean {

    /**
     * The bean keeps no rule tying these three flags together, so a caller that changes one
     * through setPause, setStart or setStopStart must update the others itself.
     */
    private boolean isPause = false;  //标志位，是否处于暂停
    private boolean isStart = false;      //标志位，开始是true,开始之前是false
    private boolean isStopStart = false;  //标志位，开始之后处于暂停为true，否则为false

    /**
     * Has no initializer, so it is false until setFirstPoint is called; the first point of a
     * workout has to be flagged explicitly.
     */
    private boolean isFirstPoint; //当前地点是否是第一个点
    private double altitude; //海拔值
    private double mMile; //里程
    private double calorie; //卡路里
    private double mKmMile = 0; //每公里的里程
    /**
     * No unit is fixed here; the stored count is returned unchanged, and pause time is held in
     * pauceTimeCount rather than subtracted from it.
     */
    private long sportTimeCount; //运动时间记录
    private long pauceTimeCount = 0;  //暂停的时间记录
    private int Satenum; //卫星数记录
    private int mCurrentPace;//当前配速
    /**
     * Min, average and max pace all start at 0, so a caller tracking the smallest pace must seed
     * mMinPace from the first real value; comparing against the initial 0 would keep 0.
     */
    private int mMinPace;//最小配速
    private int mAvgPace;//平均配速
    private int mMaxPace;//最大配速
    /**
     * These are kept apart from mAvgPace and the bean never divides them, so if the average is
     * derived as sum over count, for example 1800 / 5 = 360, the caller must update all three
     * together.
     */
    private int mSumPace; //存储多少个数，用于求平均
    private int arrKmPaceLength;  //配速段数目

    private int mAvgCadence;  //平均频率
    /**
     * Cadence and stride totals are ints with separate counts, so they wrap past 2147483647, and
     * an integer average taken while the count is still 0 throws ArithmeticException; check the
     * count first.
     */
    private int mSumCadence;  //频率累加求平均值
    private int arrCadenceLength;  //频率段数目
    private int mSumStride;  //步幅累加求平均值
    private int arrStrideLength;   //步幅段数目
    private int mAvgStride; //平均步幅

    private double mCurrentSpeed; //显示速度

    /**
     * Series start as empty strings, not null, so appending to them gives only the data and not a
     * leading text null; the bean fixes no separator or format, which is left to whoever writes
     * and reads them.
     */
    private String arrKmPace = ""; //配速
    private String arrKmSpeed = "";  //速度
    private String arrcadence = "";  //频率
    private String arraltitude = ""; //海拔集
    private String arrstride = ""; //步幅集
    private String arrMinCalorie = ""; //大卡
    private String arrSportLatLng = "";//存入绘制运动轨迹以及最后轨迹图的集合
    private String arrStep = "";//步数

    /**
     * Mode starts at 1 and device type at 0; both are plain ints with no range checks.
     */
    private int sportMode = 1; //运动类型
    private int deviceType = 0;

    /**
     * Per-kilometre and per-minute counters start at 0, and nothing in the bean resets them, so
     * any rollover at a kilometre or minute boundary has to be written back through the setters.
     */
    private int mKmCurrentCount = 0;//里程
    private int mMinuteCurrentCount = 0;//每分钟里程的计数器
    private int mMinuteStep = 0;//每分钟步数的计数器
    private double mMinuteMile = 0;//记录每分钟的里程
    /**
     * city and province default to null, and toString prints them as null until they are set.
     */
    private String city;  //用户的市
    private String province;  //用户的省

    //步数
    private boolean isFirstStep = true;  //记录是否是第一次接收的步数
    /**
     * isFirstStep, declared just above, starts true while previousStep starts 0, so a fresh bean
     * shows that no step reading has been stored yet; change the two together for that to stay
     * accurate.
     */
    private int previousStep = 0;   //记录上次的步数
    private int mAllStepCount = 0; //统计总步数
    private int mLastStep = 0;//上一段的步数
    /**
     * Each maximum is paired with an index field, and the bean does not check that they match, so
     * set both for the same sample.
     */
    private double mMaxAltitude; //最大海拔
    private int mMaxAltitudeIndex; //最大海拔的索引
    private double mMaxSpeed;  // 记录最大速度
    private int mMaxSpeedIndex;   //记录最大速度的索引值

    //暂停的次数
    private int pauseNumber  ;
    /**
     * Current, max and min stride start at 0 like the other ints, so minStride needs the same
     * seeding as mMinPace.
     */
    private int mCurrentStride;  //当前步幅
    private int mCurrentCadence; //当前频率
    private int maxStride; //最大步幅
    private int minStride; //最小步幅
    /**
     * mGoalValue is kept as a String that starts null; the bean does no parsing of it and no check
     * against mGoalType.
     */
    private int mGoalType; //运动目标的类型
    private String mGoalValue;

    public TemporarilyGpsBean() {
    }

    /**
     * Lists every field by name, including the full series strings, so the output grows with the
     * length of the recorded workout.
     */
    @Override
    public String toString() {
        return "TemporarilyGpsBean{" +
                "isPause=" + isPause +
                ", isStart=" + isStart +
                ", isStopStart=" + isStopStart +
                ", isFirstPoint=" + isFirstPoint +
                ", altitude=" + altitude +
                ", mMile=" + mMile +
                ", calorie=" + calorie +
                ", mKmMile=" + mKmMile +
                ", sportTimeCount=" + sportTimeCount +
                ", pauceTimeCount=" + pauceTimeCount +
                ", Satenum=" + Satenum +
                ", mCurrentPace=" + mCurrentPace +
                ", mMinPace=" + mMinPace +
                ", mAvgPace=" + mAvgPace +
                ", mMaxPace=" + mMaxPace +
                ", mSumPace=" + mSumPace +
                ", arrKmPaceLength=" + arrKmPaceLength +
                ", mAvgCadence=" + mAvgCadence +
                ", mSumCadence=" + mSumCadence +
                ", arrCadenceLength=" + arrCadenceLength +
                ", mSumStride=" + mSumStride +
                ", arrStrideLength=" + arrStrideLength +
                ", mAvgStride=" + mAvgStride +
                ", mCurrentSpeed=" + mCurrentSpeed +
                ", arrKmPace='" + arrKmPace + '\'' +
                ", arrKmSpeed='" + arrKmSpeed + '\'' +
                ", arrcadence='" + arrcadence + '\'' +
                ", arraltitude='" + arraltitude + '\'' +
                ", arrstride='" + arrstride + '\'' +
                ", arrMinCalorie='" + arrMinCalorie + '\'' +
                ", arrSportLatLng='" + arrSportLatLng + '\'' +
                ", arrStep='" + arrStep + '\'' +
                ", sportMode=" + sportMode +
                ", deviceType=" + deviceType +
                ", mKmCurrentCount=" + mKmCurrentCount +
                ", mMinuteCurrentCount=" + mMinuteCurrentCount +
                ", mMinuteStep=" + mMinuteStep +
                ", mMinuteMile=" + mMinuteMile +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", isFirstStep=" + isFirstStep +
                ", previousStep=" + previousStep +
                ", mAllStepCount=" + mAllStepCount +
                ", mLastStep=" + mLastStep +
                ", mMaxAltitude=" + mMaxAltitude +
                ", mMaxAltitudeIndex=" + mMaxAltitudeIndex +
                ", mMaxSpeed=" + mMaxSpeed +
                ", mMaxSpeedIndex=" + mMaxSpeedIndex +
                ", pauseNumber=" + pauseNumber +
                ", mCurrentStride=" + mCurrentStride +
                ", mCurrentCadence=" + mCurrentCadence +
                ", maxStride=" + maxStride +
                ", minStride=" + minStride +
                ", mGoalType=" + mGoalType +
                ", mGoalValue='" + mGoalValue + '\'' +
                '}';
    }

    public double getAltitude() {
        return altitude;
    }

    public int getArrCadenceLength() {
        return arrCadenceLength;
    }

    public String getArrKmPace() {
        return arrKmPace;
    }

    public int getArrKmPaceLength() {
        return arrKmPaceLength;
    }

    public String getArrKmSpeed() {
        return arrKmSpeed;
    }

    public String getArrMinCalorie() {
        return arrMinCalorie;
    }

    public String getArrSportLatLng() {
        return arrSportLatLng;
    }

    public String getArrStep() {
        return arrStep;
    }

    public int getArrStrideLength() {
        return arrStrideLength;
    }

    public String getArraltitude() {
        return arraltitude;
    }

    public String getArrcadence() {
        return arrcadence;
    }

    public String getArrstride() {
        return arrstride;
    }

    public double getCalorie() {
        return calorie;
    }

    public String getCity() {
        return city;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public int getMinStride() {
        return minStride;
    }

    public long getPauceTimeCount() {
        return pauceTimeCount;
    }

    public int getPauseNumber() {
        return pauseNumber;
    }

    public int getPreviousStep() {
        return previousStep;
    }

    public String getProvince() {
        return province;
    }

    public int getSatenum() {
        return Satenum;
    }

    public int getSportMode() {
        return sportMode;
    }

    public long getSportTimeCount() {
        return sportTimeCount;
    }

    /**
     * Accessors for m-prefixed fields keep the prefix in lower case, as in getmAllStepCount, so
     * callers must use these exact names.
     */
    public int getmAllStepCount() {
        return mAllStepCount;
    }

    public int getmAvgCadence() {
        return mAvgCadence;
    }

    public int getmAvgPace() {
        return mAvgPace;
    }

    public int getmAvgStride() {
        return mAvgStride;
    }

    public int getmCurrentCadence() {
        return mCurrentCadence;
    }

    public int getmCurrentPace() {
        return mCurrentPace;
    }

    public double getmCurrentSpeed() {
        return mCurrentSpeed;
    }

    public int getmCurrentStride() {
        return mCurrentStride;
    }

    public int getmGoalType() {
        return mGoalType;
    }

    public String getmGoalValue() {
        return mGoalValue;
    }

    public int getmKmCurrentCount() {
        return mKmCurrentCount;
    }

    public double getmKmMile() {
        return mKmMile;
    }

    public int getmLastStep() {
        return mLastStep;
    }

    public double getmMaxAltitude() {
        return mMaxAltitude;
    }

    public int getmMaxAltitudeIndex() {
        return mMaxAltitudeIndex;
    }

    public int getmMaxPace() {
        return mMaxPace;
    }

    public double getmMaxSpeed() {
        return mMaxSpeed;
    }

    public int getmMaxSpeedIndex() {
        return mMaxSpeedIndex;
    }

    public double getmMile() {
        return mMile;
    }

    public int getmMinPace() {
        return mMinPace;
    }

    public int getmMinuteCurrentCount() {
        return mMinuteCurrentCount;
    }

    public double getmMinuteMile() {
        return mMinuteMile;
    }

    public int getmMinuteStep() {
        return mMinuteStep;
    }

    public int getmSumCadence() {
        return mSumCadence;
    }

    public int getmSumPace() {
        return mSumPace;
    }

    public int getmSumStride() {
        return mSumStride;
    }

    public boolean isFirstPoint() {
        return isFirstPoint;
    }

    public boolean isFirstStep() {
        return isFirstStep;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isStopStart() {
        return isStopStart;
    }

    /**
     * Setters store their argument unchanged; no range, null or sign checks are done anywhere in
     * this class.
     */
    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setArrCadenceLength(int arrCadenceLength) {
        this.arrCadenceLength = arrCadenceLength;
    }

    /**
     * Replaces the whole series rather than appending, so adding an entry means reading the
     * current string and writing back the longer one.
     */
    public void setArrKmPace(String arrKmPace) {
        this.arrKmPace = arrKmPace;
    }

    public void setArrKmPaceLength(int arrKmPaceLength) {
        this.arrKmPaceLength = arrKmPaceLength;
    }

    public void setArrKmSpeed(String arrKmSpeed) {
        this.arrKmSpeed = arrKmSpeed;
    }

    public void setArrMinCalorie(String arrMinCalorie) {
        this.arrMinCalorie = arrMinCalorie;
    }

    public void setArrSportLatLng(String arrSportLatLng) {
        this.arrSportLatLng = arrSportLatLng;
    }

    public void setArrStep(String arrStep) {
        this.arrStep = arrStep;
    }

    public void setArrStrideLength(int arrStrideLength) {
        this.arrStrideLength = arrStrideLength;
    }

    public void setArraltitude(String arraltitude) {
        this.arraltitude = arraltitude;
    }

    public void setArrcadence(String arrcadence) {
        this.arrcadence = arrcadence;
    }

    public void setArrstride(String arrstride) {
        this.arrstride = arrstride;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirstPoint(boolean firstPoint) {
        isFirstPoint = firstPoint;
    }

    /**
     * Passing false here is the only way to clear the true default of isFirstStep.
     */
    public void setFirstStep(boolean firstStep) {
        isFirstStep = firstStep;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public void setMinStride(int minStride) {
        this.minStride = minStride;
    }

    public void setPauceTimeCount(long pauceTimeCount) {
        this.pauceTimeCount = pauceTimeCount;
    }

    /**
     * Only the flag changes; counting a pause takes separate setPauseNumber and setPauceTimeCount
     * calls.
     */
    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setPauseNumber(int pauseNumber) {
        this.pauseNumber = pauseNumber;
    }

    public void setPreviousStep(int previousStep) {
        this.previousStep = previousStep;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSatenum(int satenum) {
        Satenum = satenum;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportTimeCount(long sportTimeCount) {
        this.sportTimeCount = sportTimeCount;
    }

    /**
     * Sets only isStart; isPause and isStopStart keep their values.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStopStart(boolean stopStart) {
        isStopStart = stopStart;
    }

    /**
     * The total step count is set wholesale; the bean does not derive it from previousStep or
     * mLastStep.
     */
    public void setmAllStepCount(int mAllStepCount) {
        this.mAllStepCount = mAllStepCount;
    }

    public void setmAvgCadence(int mAvgCadence) {
        this.mAvgCadence = mAvgCadence;
    }

    public void setmAvgPace(int mAvgPace) {
        this.mAvgPace = mAvgPace;
    }

    public void setmAvgStride(int mAvgStride) {
        this.mAvgStride = mAvgStride;
    }

    public void setmCurrentCadence(int mCurrentCadence) {
        this.mCurrentCadence = mCurrentCadence;
    }

    public void setmCurrentPace(int mCurrentPace) {
        this.mCurrentPace = mCurrentPace;
    }

    public void setmCurrentSpeed(double mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }

    public void setmCurrentStride(int mCurrentStride) {
        this.mCurrentStride = mCurrentStride;
    }

    public void setmGoalType(int mGoalType) {
        this.mGoalType = mGoalType;
    }

    public void setmGoalValue(String mGoalValue) {
        this.mGoalValue = mGoalValue;
    }

    public void setmKmCurrentCount(int mKmCurrentCount) {
        this.mKmCurrentCount = mKmCurrentCount;
    }

    public void setmKmMile(double mKmMile) {
        this.mKmMile = mKmMile;
    }

    public void setmLastStep(int mLastStep) {
        this.mLastStep = mLastStep;
    }

    public void setmMaxAltitude(double mMaxAltitude) {
        this.mMaxAltitude = mMaxAltitude;
    }

    public void setmMaxAltitudeIndex(int mMaxAltitudeIndex) {
        this.mMaxAltitudeIndex = mMaxAltitudeIndex;
    }

    public void setmMaxPace(int mMaxPace) {
        this.mMaxPace = mMaxPace;
    }

    public void setmMaxSpeed(double mMaxSpeed) {
        this.mMaxSpeed = mMaxSpeed;
    }

    public void setmMaxSpeedIndex(int mMaxSpeedIndex) {
        this.mMaxSpeedIndex = mMaxSpeedIndex;
    }

    public void setmMile(double mMile) {
        this.mMile = mMile;
    }

    public void setmMinPace(int mMinPace) {
        this.mMinPace = mMinPace;
    }

    public void setmMinuteCurrentCount(int mMinuteCurrentCount) {
        this.mMinuteCurrentCount = mMinuteCurrentCount;
    }

    public void setmMinuteMile(double mMinuteMile) {
        this.mMinuteMile = mMinuteMile;
    }

    public void setmMinuteStep(int mMinuteStep) {
        this.mMinuteStep = mMinuteStep;
    }

    public void setmSumCadence(int mSumCadence) {
        this.mSumCadence = mSumCadence;
    }

    /**
     * Overwrites the running pace total, so adding a segment means passing the old value plus the
     * new pace; arrKmPaceLength is not advanced here.
     */
    public void setmSumPace(int mSumPace) {
        this.mSumPace = mSumPace;
    }

    /**
     * Stride totals follow the same pattern as pace and cadence, with arrStrideLength updated only
     * by its own setter.
     */
    public void setmSumStride(int mSumStride) {
        this.mSumStride = mSumStride;
    }
}
