package com.cylalia.lib_core.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.WristbandDataCallback;
import app.contract.MainView2;
import app.contract.HealthDataApi4;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import event.EventHub;
import sdk.SportItemRecord;
import sdk.HeTangSportRecord;
import sdk.HeTangTodayTotal;

public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    private String currentToken;
    private boolean bindFailed;
    private boolean detailPending;
    private Handler mainHandler;
    private SimpleDateFormat dateFormat;
    private int gpsNumber;
    private int detailIndex;
    private StringBuffer latLonBuffer;
    private StringBuffer heartBuffer;
    private ArrayList longitudes;
    private SportDetailData currentSportDetail;
    private ArrayList pointTimestamps;
    private List pendingRecords;
    private long lastTimestamp;
    private ArrayList cachedList;
    private boolean hasHeartData;
    private long lastSportId;
    private static final String TAG7 = "g20";


    public HealthDataPresenter(MainView2 view) {
        super(view);
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        lastSportId = -1L;
        gpsNumber = 0;
        detailIndex = 0;
        latLonBuffer = new StringBuffer();
        heartBuffer = new StringBuffer();
        cachedList = new ArrayList<>();
        longitudes = new ArrayList<>();
        pointTimestamps = new ArrayList<>();
        // The English locale keeps digits and separators ASCII for the "yyyy-MM-dd" strings built
        // and parsed in this class.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    private void syncStrava() {
        // A string literal is interned, so every block that synchronizes on "strava" anywhere in
        // the process shares this one lock.
        synchronized ("strava") {
            uploadStravaSports(0);
        }
    }






    /**
     *  保存睡眠数据
     */
    private SleepData saveSleepData(SleepData sleepData) {
       return ((HealthDataApi4)model).saveSleepDataToDao(sleepData);
    }
    /**
     *  保存 实时数据
     */
    private StepData saveRealStepData(StepData stepData) {
        return ((HealthDataApi4)model).saveRealStepDataToDao(stepData);
    }

    /**
     *  保存 运动数据列表
     */
    private List saveSportDetails(List<HeTangSportRecord> list) {
        List<SportDetailData>  sportDetailList = new ArrayList();
        for (HeTangSportRecord sportData : list) {
            int steps = sportData.getSteps();
            float calorie = sportData.getCalorie();
            float distance = sportData.getDistance();
            int duration = sportData.getDuration();
            int sportType = sportData.getSportType();
            // The device sends milliseconds, and the record stores seconds.
            long sportTimes = sportData.getTimestamp() / 1000L;
            String date = DateUtils.formatDate(sportTimes,"yyyy-MM-dd HH:mm:ss");

            Logger.logTagged(TAG7,
                    "sport steps = " + steps
                            + " ; calorie = " + calorie
                            + " ; distance = " + distance
                            + " ; duration = " + duration
                            + " ; dateTimes = " + date
                            + " ; sportType = " + sportType
            );


            SportDetailData sportDetailData = new SportDetailData();
            sportDetailData.setMid(UserOperationManager.get().getUid());
            sportDetailData.setMac(UserOperationManager.get().getMac());
            sportDetailData.setDateTimes(date);
            sportDetailData.setSportTimes(sportTimes);
            sportDetailData.setStepNumber(steps);
            sportDetailData.setCalorie(calorie);
            sportDetailData.setDistance(distance * 1000); // 将公里转换为米
            sportDetailData.setDuration(duration);
            sportDetailData.setDeviceType(0);
            sportDetailData.setAltitude(0);
            sportDetailData.setPauseNumber(0);
            sportDetailData.setPauseTime(0);
            sportDetailData.setUpload(false);

            // sport type 映射
            switch (sportData.getSportType()) {
                case 0x01:
                    sportDetailData.setSportType(11);
                    break;
                case 0x05:
                    sportDetailData.setSportType(2);
                    break;
                case 0x09:
                    sportDetailData.setSportType(3);
                    break;
                case 0x0d:
                    sportDetailData.setSportType(1);
                    break;
                case 0x11:
                    sportDetailData.setSportType(4);
                    break;
                case 0x15:
                    sportDetailData.setSportType(10);
                    break;
                case 0x19:
                    sportDetailData.setSportType(18);
                    break;
                case 0x1d:
                    sportDetailData.setSportType(9);
                    break;
                case 0x21:
                    sportDetailData.setSportType(17);
                    break;
                case 0x25:
                    sportDetailData.setSportType(23);
                    break;
                case 0x29:
                    sportDetailData.setSportType(14);
                    break;
                case 0x2d:
                    sportDetailData.setSportType(16);
                    break;
                case 0x31:
                    sportDetailData.setSportType(8);
                    break;
                default:
                    sportDetailData.setSportType(0);
                    break;
            }
            sportDetailData.setAltitudeDetails("");
            sportDetailData.setSportTrajectoryDetails("");

            // stride = distance / steps * 100
            int strideValue = (sportData.getSteps() == 0) ? 0 : (int)((sportData.getDistance() *1000) / sportData.getSteps() * 100);
            sportDetailData.setStride(strideValue);

            // cadence = steps / duration
            int cadenceValue = (sportData.getDuration() == 0) ? 0 : (sportData.getSteps()) * 60 / sportData.getDuration();
            sportDetailData.setCadence(cadenceValue);


            // speed = distance / (duration / 3600) ,km/h
            double speed = safeDivide(3600 * sportData.getDistance(), sportData.getDuration());
            sportDetailData.setSpeed(speed);

            // pace = duration / distance
            String  pace = LanguageUtils.calculatePace(sportData.getDuration() , (sportData.getDistance() *1000));
            sportDetailData.setPace(pace);

            // 构建 details
            StringBuilder stepDetails = new StringBuilder();
            StringBuilder heartRateDetails = new StringBuilder();
            StringBuilder calorieDetails = new StringBuilder();
            StringBuilder speedDetails = new StringBuilder();
            StringBuilder paceDetails = new StringBuilder();
            StringBuilder strideDetails = new StringBuilder();
            StringBuilder cadenceDetails = new StringBuilder();
            List<SportItemRecord> sportItems = sportData.getSportItems();

            // 累加每公里的 distance
            float cumulativeDistance = 0f;

            // 累加每公里的 time
            float cumulativeTime = 0;

            int sumHeartRate = 0;
            int minHeartRate = 0;
            int maxHeartRate = 0;

            for (int i = 0; i < sportItems.size(); i++) {
                SportItemRecord sportItemData = sportItems.get(i);
                int stepNumber = sportItemData.getStep();
                float calorieNumber = sportItemData.getCalorie();
                float distanceNumber = sportItemData.getDistance();
                int heartRate = sportItemData.getHeartRate();
                Logger.logTagged(TAG7,
                        "sportItem step = " + stepNumber
                                + " ; calorie = " + calorieNumber
                                + " ; distance = " + distanceNumber
                                + " ; duration = " + sportItemData.getDuration()
                );
                int itemDuration = sportItemData.getDuration();
                // 每一项的时间点 = 上一项时间点 + 本项时长
                sportTimes = sportTimes + itemDuration;

                if (stepDetails.length() > 0) {
                    stepDetails.append(",");
                }
                if (heartRateDetails.length() > 0) {
                    heartRateDetails.append(",");
                }
                if (calorieDetails.length() > 0) {
                    calorieDetails.append(",");
                }
                if (strideDetails.length() > 0) {
                    strideDetails.append(",");
                }
                if (cadenceDetails.length() > 0) {
                    cadenceDetails.append(",");
                }
                // Each entry has the form "time|steps|meters", and entries are separated by
                // commas.
                stepDetails.append(sportTimes);
                stepDetails.append("|");
                stepDetails.append(stepNumber);
                stepDetails.append("|");
                stepDetails.append(distanceNumber * 1000);
                // maxHeartRate minHeartRate
                if (maxHeartRate == 0) {
                    maxHeartRate = heartRate;
                }
                if (minHeartRate == 0) {
                    minHeartRate = heartRate;
                }
                minHeartRate = Math.min(minHeartRate, heartRate);
                maxHeartRate = Math.max(maxHeartRate, heartRate);
                sumHeartRate = sumHeartRate + heartRate;
                heartRateDetails.append(heartRate);
                calorieDetails.append(calorieNumber);
                // This is the same cm-per-step formula as the session stride, applied per item.
                int strideValue2 = (stepNumber == 0) ? 0 : (int) ((distanceNumber *1000) / stepNumber * 100);
                strideDetails.append(strideValue2);

                // Per-item cadence is steps per minute. For example, 90 steps over 60 s gives 90.
                int cadenceValue2 = (itemDuration == 0) ? 0 : (int) (stepNumber / (itemDuration * 1.0 / 60));
                cadenceDetails.append(cadenceValue2);


                // 累加当前距离到总距离  公里
                cumulativeDistance += distanceNumber;
                // 累加当前时间到总时间 秒
                cumulativeTime += (float) itemDuration;

                // 检查是否已经累积到1公里
                if (cumulativeDistance >= 1.0f) {
                    if (speedDetails.length() > 0) {
                        speedDetails.append(",");
                    }
                    if (paceDetails.length() > 0) {
                        paceDetails.append(",");
                    }
                    // speed = distance / (time / 3600) ,km/h
                    speedDetails.append(cumulativeDistance * 3600 / cumulativeTime);

                    String pace2 = LanguageUtils.calculatePace((long)cumulativeTime, cumulativeDistance * 1000);
                    paceDetails.append(pace2);

                    // 重置累加器，准备下一个公里计算
                    cumulativeDistance = 0f;
                    cumulativeTime = 0;
                } else {
                    // 如果没有累积到1公里，且是最后一项, 则计算剩余部分的速度
                    if (i == sportItems.size() - 1) {
                        if (speedDetails.length() > 0) {
                            speedDetails.append(",");
                        }
                        if (paceDetails.length() > 0) {
                            paceDetails.append(",");
                        }
                        speedDetails.append(cumulativeDistance * 3600 / cumulativeTime);

                        String pace2 = LanguageUtils.calculatePace((long)cumulativeTime, cumulativeDistance * 1000);
                        paceDetails.append(pace2);
                    }
                }
            }

            // The average divides by every item, including items with a zero heart rate.
            int avgHeartRate = (sportItems.isEmpty()) ? 0 : sumHeartRate / sportItems.size();
            sportDetailData.setStepDetail(stepDetails.toString());
            sportDetailData.setHeart(avgHeartRate);
            sportDetailData.setMinHeart(minHeartRate);
            sportDetailData.setMaxHeart(maxHeartRate);
            sportDetailData.setHeartDetails(heartRateDetails.toString());
            sportDetailData.setCalorieDetails(calorieDetails.toString());
            sportDetailData.setSpeedDetails(speedDetails.toString());
            sportDetailData.setPaceDetails(paceDetails.toString());
            sportDetailData.setStrideDetails(strideDetails.toString());
            sportDetailData.setStepFrequencyDetails(cadenceDetails.toString());

            sportDetailList.add(sportDetailData);
        }

        return ((HealthDataApi4)model).saveSportDetailToDao(sportDetailList);
    }

    /**
     * 保存体温数据
     */
    private TemperatureData saveTemperatureData(TemperatureData TempData) {
        return ((HealthDataApi4)model).saveTempDataToDao(TempData);
    }


    /**
     *  保存步数详情数据
     */
    private StepData saveHeTangStepDetail( StepData stepData){

        StepData stepData1 =  ((HealthDataApi4)model).saveHeTangStepDetailDataToDao(stepData);
        return stepData1;
    }

    /**
     * 解析并保存运动的附加信息（时间点、步数、心率）
     */
    private SportExtraData parseSportExtra( byte[] date, byte[] data){
        // The year comes from date[5], while every other field is read from data. The step count
        // is 4 bytes at data[11..14], and the heart rate is data[15] read unsigned.
        int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", date[5+0]));
        String month = String.format(Locale.ENGLISH, "%02d", data[6]);
        String day = String.format(Locale.ENGLISH, "%02d", data[7]);
        String hour = String.format(Locale.ENGLISH, "%02d", data[8]);
        String minute = String.format(Locale.ENGLISH, "%02d", data[9]);
        String second = String.format(Locale.ENGLISH, "%02d", data[10]);
        int step = LanguageUtils.bytesToInt(data,11);
        int heartRate = data[15]&0xff;

        Logger.logInfo(TAG7,
                        "year = "+year
                        +" month = "+month
                        +" day = "+day
                        +" hour = "+hour
                        +" minute = "+minute
                        +" second = "+second
                        +" step = "+step
                        +" heart = "+heartRate
        );
        String dateTimes = year+"-"+month+"-"+day;//日期时间
        String timePoint = hour+":"+minute+":"+second;//时间点
        String mDateTime = dateTimes+" "+timePoint;
        long mTimestamp = DateUtils.parseDateTime(dateTimes+" "+timePoint);
        SportExtraData sportExtraData = new SportExtraData(UserOperationManager.get().getMac(), UserOperationManager.get().getUid(),mTimestamp,mDateTime,step,heartRate);

        SportExtraData sportExtraData1 =  ((HealthDataApi4)model).saveSportExtraToDao(sportExtraData);

        return sportExtraData1;
    }

    /**
     * 保存当天的总步数，并发送步数数据事件
     */
    private Boolean saveTotalStepData( HeTangTodayTotal totalData){
        // The millisecond timestamp is formatted to a day and then parsed back, so the stored
        // timestamp is that day's midnight, not the sample time.
        long timestamp = totalData.getTimestamp() / 1000L;
        String dateTimes = DateUtils.formatDate(timestamp, "yyyy-MM-dd");
        long timeStamp3 = DateUtils.parseDate(dateTimes, "yyyy-MM-dd");
        int totalStep = totalData.getTotalStep();
        // The device totals are divided by 1000 and rounded to 2 decimals. For example, 2567
        // becomes 2.57.
        double totalCalorie = totalData.getTotalCalorie() * 1.0/1000;
        double totalDistance = totalData.getTotalDistance()* 1.0/1000;
        double calorie2 = LanguageUtils.round(totalCalorie, 2);
        double distance2 = LanguageUtils.round(totalDistance, 2);

        StepData stepData = new StepData();
        stepData.setMacAddress(UserOperationManager.get().getMac());
        stepData.setMid(UserOperationManager.get().getUid());
        stepData.setTotalStep(totalStep);
        stepData.setTotalCalorie(calorie2);
        stepData.setTotalDistance(distance2);
        stepData.setUpload(false);
        stepData.setTimestamp(timeStamp3);
        stepData.setDateTimes(dateTimes);
        stepData.setStepDetailTimestamp(timeStamp3);
        stepData.setDeviceType(0);
        stepData.setStepDetails(new ArrayList<>());

        StepData stepData1 =  ((HealthDataApi4)model).saveHeTangTotalStepDataToDao(stepData);

        // The event is posted only after the save returns, and carries the saved object. The
        // method always returns true.
        EventHub.get().post(new ReceivedDataEvent("receive_response_step_data",stepData1));
        Logger.logInfo(TAG7,"stepData9 = "+stepData1.toString());

        return true;
    }


    private void handleGameInfoResponse(BaseEntity baseEntity) {
        // Code 402 is checked before the success flag. It posts a login failure event and leaves
        // the view untouched.
        if (baseEntity.getCode() == 402) {
            // token 过期
            EventHub.get().post(new ReceivedDataEvent("login_token_fail"));
        } else if (baseEntity.isSuccess() != true) {
            if (this.view != null) {
                ((MainView2)this.view).onResponseGameInfoFail();
            }
        } else {
            MySMGameInfo gameInfo = (MySMGameInfo)baseEntity.getData();
            // A successful response with no data notifies nothing.
            if (gameInfo != null) {
                if (this.view != null) {
                    ((MainView2)this.view).onResponseGameInfoSuccess(gameInfo);
                }
            }

        }
    }


    private HeartData parseHeartData(int heartConnt, byte[] dateTagArray, byte[] data){
        HeartData heartData = new HeartData();

        String year0, mouth1, mDay2, hour3, minute4, second5;
        int beatLen6;

        long detailTimestamp = 0;
        int summaryHeartRate = 0;//总心率
        int avgHeartRate = 0;//平均心率
        int validCount = 0;//有效心率个数
        long timestamp = 0;//时间戳
        String dateTimes = "";//日期
        String mac = UserOperationManager.get().getMac();//mac地址
        int maxHeartRate = 0;
        int lastHeartRate = 0;
        int minHeartRate = 0;
        List<HeartDetailData> heartDetailDataList = new ArrayList<>();

        // Records are 7 bytes each, starting at offset 5. data needs 5 + 7 * heartConnt bytes, and
        // dateTagArray needs at least 7.
        for (int i = 0; i < heartConnt; i++) {
            // 每条心率记录 7 个字节：年 月 日 时 分 秒 心率
            System.arraycopy(data,5+i*7,dateTagArray,0,7);
            Logger.logTagged(TAG7, "heart byte =" + ByteHexUtils.toLowerHex(dateTagArray));
            year0 = String.format(Locale.ENGLISH, "20%02d", dateTagArray[0]&0xff);
            Logger.logTagged(TAG7, "heart year =" + year0);
            mouth1 = String.format(Locale.ENGLISH, "%02d", dateTagArray[1]&0xff);
            Logger.logTagged(TAG7, "heart mouth =" + mouth1);
            mDay2 = String.format(Locale.ENGLISH, "%02d", dateTagArray[2]&0xff);
            Logger.logTagged(TAG7, "heart day =" + mDay2);
            hour3 = String.format(Locale.ENGLISH, "%02d", dateTagArray[3]&0xff);
            Logger.logTagged(TAG7, "heart hour =" + hour3);
            minute4 = String.format(Locale.ENGLISH, "%02d", dateTagArray[4]&0xff);
            Logger.logTagged(TAG7, "heart minute =" + minute4);
            second5 = String.format(Locale.ENGLISH, "%02d", dateTagArray[5]&0xff);
            Logger.logTagged(TAG7, "heart second =" + second5);
            beatLen6 = dateTagArray[6]&0xff;
            Logger.logTagged(TAG7, "heart hearts =" + beatLen6);

            // Zero readings are skipped, so they affect neither the average, the min and max, nor
            // validCount.
            if (beatLen6 <= 0) {
                //心率为0，不存储
                continue;
            }
            String fullDateTimes = year0+"-"+mouth1+"-"+mDay2+" "+hour3+":"+minute4+":"+second5;//日期时间
            timestamp =  DateUtils.parseDateTime(fullDateTimes);//时间戳
            dateTimes = year0+"-"+mouth1+"-"+mDay2;
            detailTimestamp = DateUtils.parseDateTime(dateTimes+" 00:00:00"); //detail 从00:00:00 0点开始

            //心率
            summaryHeartRate += beatLen6;
            //当前心率必须大于0才算有效，0心率不算
            if(minHeartRate == 0){
                minHeartRate = beatLen6;
            }
            if(minHeartRate > beatLen6){
                minHeartRate = beatLen6;
            }
            if(maxHeartRate < beatLen6){
                maxHeartRate = beatLen6;
            }
            lastHeartRate = beatLen6;//获取更新的最后那个心率
            validCount +=1;

            HeartDetailData heartDetailData  = new HeartDetailData();
            heartDetailData.setHeart(beatLen6);
            heartDetailData.setDateTimes(fullDateTimes);
            heartDetailData.setDetailTimestamp(detailTimestamp);
            heartDetailData.setTimestamp(timestamp);
            heartDetailDataList.add(heartDetailData);
        }

        heartData.setMid(UserOperationManager.get().getUid());
        heartData.setMacAddress(mac);
        // The summary takes the date of the last valid record. If every record was skipped, the
        // timestamp stays 0 and dateTimes stays "".
        heartData.setDetailTimestamp(detailTimestamp);
        heartData.setTimestamp(detailTimestamp);
        avgHeartRate = validCount==0?0: summaryHeartRate/validCount;
        heartData.setAvgHeart(avgHeartRate);
        heartData.setMaxHeart(maxHeartRate);
        heartData.setMinHeart(minHeartRate);
        heartData.setHeartRate(lastHeartRate);//更新成这次获取的最后那个心率值
        heartData.setDateTimes(dateTimes);
        heartData.setHeartDetails(heartDetailDataList);

        HeartData heartData1 =  ((HealthDataApi4)model).saveHeartDataToDao(heartData);

        return heartData1;
    }



    private void onGameInfoError(Throwable throwable) {
        ((MainView2)this.view).onResponseGameInfoFail();
    }

    private SleepData parseSleepData( byte[] data){
        SleepData sleepData = new SleepData();
// 获取高位字节并左移8位
        int highByte = (int) data[3 + 0] << 8 & 0xFF00;
// 获取低位字节
        int lowByte = data[3 + 1] & 0xFF;
// 进行位或操作得到最终的大端序整数
        int sleepLen = highByte | lowByte;
        Locale aLocale = Locale.ENGLISH;
        String sleepBeginDay = String.format(aLocale, "20%02d", data[5 + 0] & 0xff) + "-"
                + String.format(aLocale, "%02d", data[5 + 1] & 0xff) + "-"
                + String.format(aLocale, "%02d", data[5 + 2] & 0xff);

        Logger.logTagged(TAG7,"sleepBeginDay = "+ sleepBeginDay);

        Calendar calendar = Calendar.getInstance();
        // If parsing fails, the calendar keeps the current time, and the next day is then computed
        // from now.
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(sleepBeginDay)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //加1天
        calendar.add(Calendar.DATE,1);
        long sleepTimestamp = (long) (calendar.getTime().getTime()/1000);
        String sleepEndDay = dateFormat.format(calendar.getTime());

        Logger.logTagged(TAG7,"sleepEndDay = "+ sleepEndDay);
        String mac = UserOperationManager.get().getMac();
        int sleepInfoLength = (sleepLen-3)/3;
        int deepSleepTime=0; // 深睡时间
        int lightSleepTime=0;//浅睡时间
        int awakeSleepTime=0;//清醒时间
        int awakeTimes=0; //醒来次数
        byte sleepBeginMode=0;//睡眠种类
        boolean timeTag = false;
        String fallSleepMTime = "";
        String sleepDetailBeginDate = "";
        String sleepDetailEndDate = "";
        String sleepBeginTime = "";
        String sleepEndTime = "";

        byte[] beginBuffer = new byte[3];
        byte[] endBuffer = new byte[3];
        ArrayList<SleepDetailData> detailDataList = new ArrayList<>();

        SleepDetailData sleepDetailData;

        // Each 3-byte entry at offset 8 holds mode, hour and minute, and marks where one phase
        // begins. Each entry's phase ends at the start time of the next entry, so N entries give
        // N-1 segments. For example, sleepLen 15 gives (15-3)/3 = 4 entries and 3 segments.
        for (int i = 0; i < sleepInfoLength; i++) {
            System.arraycopy(data, 8 + i * 3, beginBuffer, 0, 3);
            if (i + 1 == sleepInfoLength) {
                // 最后一条只作为上一段的结束时间，跳出循环
                break;
            }
            sleepDetailData = new SleepDetailData();
            System.arraycopy(data, 8 + (i + 1) * 3, endBuffer, 0, 3);
            sleepBeginMode = beginBuffer[0];
            // Hours of 24 or more and minutes of 60 or more are wrapped down once, so 25 becomes 1
            // and 61 becomes 1. Larger values are not wrapped again.
            int beginHour = beginBuffer[1];
            if (beginHour >= 24) {
                beginHour -= 24;
            }
            int beginMinute = beginBuffer[2];
            if (beginMinute >= 60) {
                beginMinute -= 60;
            }
            int endHour = endBuffer[1];
            if (endHour >= 24) {
                endHour -= 24;
            }
            int endMinute = endBuffer[2];
            if (endMinute >= 60) {
                endMinute -= 60;
            }

            sleepBeginTime = String.format(Locale.ENGLISH, "%02d", beginHour) + ":" + String.format(Locale.ENGLISH, "%02d", beginMinute);
            sleepEndTime = String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute);


            Logger.logTagged(TAG7, "sleepBeginTime = "+ sleepBeginTime
                +" ; sleepEndTime = "+ sleepEndTime
                +" ; mode = "+ sleepBeginMode);

            // 判断该段是否已跨过零点，之后的时间都算作结束那天
            int currentTimeTag = 0;
            // Midnight detection runs only until timeTag is set. A segment whose begin hour is
            // greater than its end hour crosses midnight, so its begin stays on sleepBeginDay and
            // its end moves to sleepEndDay; for example 23:30 to 00:15 gives "D 23:30:00" and "D+1
            // 00:15:00". A first segment that already starts at or before 12 o'clock sets timeTag
            // without crossing, so it and every later segment fall entirely on sleepEndDay. Before
            // the flag is set, both ends stay on sleepBeginDay.
            if(!timeTag){
                if(beginHour > endHour){
                    timeTag = true;
                    currentTimeTag = 1;
                }else if(beginHour <= 12){
                    timeTag = true;
                }
            }
            sleepDetailBeginDate = (currentTimeTag==1||!timeTag?sleepBeginDay:sleepEndDay) + " "+sleepBeginTime+":00";
            sleepDetailEndDate = (currentTimeTag==1||timeTag?sleepEndDay:sleepBeginDay) + " "+sleepEndTime+":00";

            // The fall-asleep time is taken from the first segment before its duration check, so
            // it is set even when that segment is discarded.
            if(i==0){
                //第一条数据，取开始的入睡时间
                fallSleepMTime = sleepDetailBeginDate;//入睡时间
            }

            Logger.logTagged(TAG7, "sleepDetailBeginDate = "+ sleepDetailBeginDate
                    +" ; sleepDetailEndDate = "+ sleepDetailEndDate);

            long sleepDetailBeginTimestamp = DateUtils.parseDate(sleepDetailBeginDate,"yyyy-MM-dd HH:mm:ss");
            long sleepDetailEndTimestamp = DateUtils.parseDate(sleepDetailEndDate,"yyyy-MM-dd HH:mm:ss");

            long startEndSleepTimes = sleepDetailEndTimestamp-sleepDetailBeginTimestamp;//计算开始和结束的时间差值
            // Only segments with a positive duration are counted or stored. Mode 0 counts as awake
            // and adds to awakeTimes, mode 1 counts as light sleep, and any other mode counts as
            // deep sleep.
            if(startEndSleepTimes>0L){//差值大于0代表数据有效
                if(sleepBeginMode==0){//醒来时间
                    awakeSleepTime+= startEndSleepTimes;
                    awakeTimes+=1;//醒来次数，进行累加
                } else if(sleepBeginMode==1){//睡眠种类模式1为浅睡
                    lightSleepTime+= startEndSleepTimes;
                } else{
                    deepSleepTime+= startEndSleepTimes;
                }
                sleepDetailData.setBeginTime(sleepDetailBeginTimestamp);
                sleepDetailData.setEndTime(sleepDetailEndTimestamp);
                sleepDetailData.setSleepBeginMode(sleepBeginMode);
                sleepDetailData.setSleepDuration(startEndSleepTimes);
                sleepDetailData.setSleepDetailTimestamp(sleepTimestamp);
                sleepDetailData.setBeginDateTimes(sleepDetailBeginDate);
                sleepDetailData.setEndDateTimes(sleepDetailEndDate);

                Logger.logTagged(TAG7, "sleepDetailData = "+ sleepDetailData.toString());

                detailDataList.add(sleepDetailData);
            }
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(mac);
        sleepData.setTimestamp(sleepTimestamp);
        sleepData.setDateTimes(sleepEndDay);
        sleepData.setSleepDetailTimestamp(sleepTimestamp);
        sleepData.setFallSleepTime(fallSleepMTime);//开始时间 ,入睡时间
        // The awake time is the end of the last processed segment, even if that segment was
        // dropped for a non-positive duration. If there were fewer than two entries, it stays "".
        sleepData.setAwakeTime(sleepDetailEndDate);//结束时间,醒来时间
        sleepData.setLightSleepDuration(lightSleepTime);
        sleepData.setDeepSleepDuration(deepSleepTime);
        sleepData.setAwakeDuration(awakeSleepTime);//醒来时长
        // Awake time is excluded from the total.
        sleepData.setTotalSleepDuration(lightSleepTime+deepSleepTime);//睡眠总时长为深睡+浅睡
        sleepData.setAwakeCount(awakeTimes);
        sleepData.setSleepDetails(detailDataList);


        SleepData sleepData1 =  ((HealthDataApi4)model).saveSleepDataToDao(sleepData);

        return sleepData1;
    }



}
