package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface HealthCloudApi extends WearDataRepository {


    /****
     * 读取步数信息，数据来源于本地数据库
     *
     * @return
     */
    @Override
    public Flowable getStepDataFromDao();

    /****
     * 读取步数状态是未上传或者本地有更新的步数数据，数据来源于本地数据库
     *
     * @return
     */
    @Override
    public Flowable getStepDataNoUploadFromDao();

    /****
     * 把步数信息保存到本地数据库
     *
     * @param stepDataList:讲本地数据保存到数据库
     */
    @Override
    public void saveStepDataToDao(List<StepData> stepDataList);

    /****
     * 根据本地id删除纪录
     *
     * @param id:测量纪录id
     */
    @Override
    public void deleteStepData(String id);

    /*****
     * 获取时间段内的步数数据
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Flowable getStepDataFromDao(String startTime, String endTime);

    /**
     * 获取当天的步数纪录
     *
     * @param yearMouthDay：格式为yyyy-MM-dd
     * @return
     */
    @Override
    public Flowable getStepDataFromDao(String yearMouthDay);

    /**
     * 更新一天的步数数据，现时根据数据库唯一id来更新的
     *
     * @param dataId：          数据库唯一id，大前提这些参数要求的数据必须是从本地数据库读出来的，
     *                          避免出现本地数据库没有对应的数据来更新，造成新增数据（这里不算新增，多客户端登录不同步的数据暂时当新增处理）
     * @param recordTimeString： 记录开始时间
     * @param recordTimeLong：  记录开始时间的时间戳
     * @return:返回更新是否成功
     */
    @Override
    public Flowable updateStepData(
            String dataId, String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传步数数据到服务器
     *
     * @param userId
     * @param stepDataList
     * @return
     */
    @Override
    public Flowable uploadStepData(String userId, List<StepData> stepDataList);

    /**
     * 把本次测量的详细步数，补充到指定的步数数据下
     *
     * @param stepData
     */
    @Override
    public StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * 读取心率信息，数据来源于数据库
     *
     * @return
     */
    @Override
    public Flowable getHeartDataFromDao();

    /**
     * 读取心率状态是未上传或者本地有更新的心率数据，数据来源于本地数据库
     *
     * @return
     */
    @Override
    public Flowable getHeartDataNoUploadFromDao();

    /**
     * 把心率信息保存到本地数据库
     *
     * @param heartDataList:需要保存的数据
     */
    @Override
    public void saveHeartDataToDao(List<HeartData> heartDataList);

    /****
     *  获取心率详细数据
     *
     * @param heartData
     * @return
     */
    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * 根据设备类型，获取心率详细数据
     *
     * @param heartData
     * @param deviceType
     * @return
     */
    @Override
    public HeartData getHeartDetailDataFromHeartData(HeartData heartData, int deviceType);

    /*****
     * 获取时间段内的心率数据
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Flowable getHeartDataFromDao(String startTime, String endTime);

    /**
     * 获取当天的心率纪录
     *
     * @param yearMouthDay：格式为yyyy-MM-dd
     * @return
     */
    @Override
    public Flowable getHeartDataFromDao(String yearMouthDay);

    /**
     * 更新一天的心率数据，现时根据数据库唯一id来更新的
     *
     * @param dataId：          数据库唯一id，大前提这些参数要求的数据必须是从本地数据库读出来的，
     *                          避免出现本地数据库没有对应的数据来更新，造成新增数据（这里不算新增，多客户端登录不同步的数据暂时当新增处理）
     * @param recordTimeString： 记录开始时间
     * @param recordTimeLong：  记录开始时间的时间戳
     * @return:返回更新是否成功
     */
    @Override
    public Flowable updateHeartData(
            String dataId, String recordTimeString, long recordTimeLong
    );

    /**
     * 上传心率数据到服务器
     *
     * @param userId
     * @param heartDataList
     * @return
     */
    @Override
    public Flowable uploadHeartData(String userId, List<HeartData> heartDataList);

    /**
     * 把血氧保存到本地数据库
     *
     * @param oxygenDataList
     */
    @Override
    public void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    /**
     * 根据设备类型读取血氧详情
     *
     * @param oxygenData
     * @param deviceType
     * @return
     */
    @Override
    public List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int deviceType);

    /**
     * 读取血氧详情
     *
     * @param oxygenData
     * @return
     */
    @Override
    public OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * 获取本地数据库的血氧
     *
     * @return
     */
    @Override
    public Flowable getOxygenDataFromDao();

    /**
     * 获取本地数据库未上传服务器的血氧
     *
     * @return
     */
    @Override
    public Flowable getOxygenDataNoUploadFromDao();

    /***
     * 获取时间段内的血氧纪录
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Flowable getOxygenDataFromDao(String startTime, String endTime);

    /***
     * 获取当天血氧纪录
     *
     * @param yearMouthDay
     * @return
     */
    @Override
    public Flowable getOxygenDataFromDao(String yearMouthDay);

    /**
     * 更新一天的血氧数据，现时根据数据库唯一id来更新的
     *
     * @param dataId：          数据库唯一id，大前提这些参数要求的数据必须是从本地数据库读出来的，
     *                          避免出现本地数据库没有对应的数据来更新，造成新增数据（这里不算新增，多客户端登录不同步的数据暂时当新增处理）
     * @param recordTimeString： 记录开始时间
     * @param recordTimeLong：  记录开始时间的时间戳
     * @return:返回更新是否成功
     */
    @Override
    public Flowable updateOxygenData(
            String dataId, String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传血氧数据到服务器
     *
     * @param userId
     * @param oxygenDataList
     * @return
     */
    @Override
    public Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDataList);

    /**
     * 获取温度数据
     *
     * @return
     */
    @Override
    public Flowable getTemperatureDataFromDao();

    /**
     * 获取温度数据
     *
     * @param startTime
     * @return
     */
    @Override
    public Flowable getTemperatureDataFromDao(String startTime);

    /**
     * 把温度保存到本地数据库
     *
     * @param temperatureDataList
     */
    @Override
    public void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    /***
     * 获取本地数据库未上传的温度数据
     *
     * @return
     */
    @Override
    public Flowable getTemperatureDataNoUploadFromDao();

    /*******
     * 获取温度详情
     *
     * @param temperatureData
     * @param deviceType
     * @return
     */
    @Override
    public List getTemperature(TemperatureData temperatureData, int deviceType);

    /**
     * 更新本地数据库未上传服务器的温度数据
     *
     * @param dataId
     * @param recordTimeString
     * @param recordTimeLong
     * @return
     */
    @Override
    public Flowable updateTemperatureData(
            String dataId,
            String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传温度数据到服务器
     *
     * @param userId
     * @param temperatureDataList
     * @return
     */
    @Override
    public Flowable uploadTemperatureData(String userId, List<TemperatureData> temperatureDataList);

    /**
     * 从本地数据库获取血压数据
     *
     * @return
     */
    @Override
    public Flowable getBloodDataFromDao();

    /**
     * 获取未上传的血压数据，多用于数据上传服务器
     *
     * @return
     */
    @Override
    public Flowable getBloodDataNoUploadFromDao();

    /**
     * 保存血压数据到本地数据库
     *
     * @param bloodDataList
     */
    @Override
    public void saveBloodDataToDao(List<BloodData> bloodDataList);

    /**
     * 根据设备类型读取血压详情
     *
     * @param bloodData
     * @param deviceType
     * @return
     */
    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int deviceType);

    /**
     * 读取血压详情
     *
     * @param bloodData
     * @return
     */
    @Override
    public BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * 获取时间段内的血压数据
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public Flowable getBloodDataFromDao(String startTime, String endTime);

    /**
     * 获取当天的血压数据
     *
     * @param yearMouthDay
     * @return
     */
    @Override
    public Flowable getBloodDataFromDao(String yearMouthDay);

    /**
     * 更新本地数据库未上传数据
     *
     * @param dataId
     * @param recordTimeString
     * @param recordTimeLong
     * @return
     */
    @Override
    public Flowable updateBloodData(
            String dataId,
            String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传血压数据到服务器
     *
     * @param userId
     * @param bloodDataList
     * @return
     */
    @Override
    public Flowable uploadBloodData(String userId, List<BloodData> bloodDataList);

    /**
     * 保存血糖的数据集合
     *
     * @param glucoseDataList
     */
    @Override
    public void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    /***
     * 从本地获取血糖数据
     * @return
     */
    @Override
    public Flowable getGlucoseDataFromDao();

    /***
     * 获取本地数据库未上传的血糖数据
     * @return
     */
    @Override
    public Flowable getGlucoseDataNoUploadFromDao();

    /*****
     * 获取本地数据库血糖详情
     *
     * @param glucoseData
     * @return
     */
    @Override
    public GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /******
     * 根据设备类型获取本地数据库血糖详情
     *
     * @param glucoseData
     * @param deviceType
     * @return
     */
    @Override
    public List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int deviceType);

    /*****
     * 获取时间段内的血糖数据
     *
     * @param startTimeYYYYMMDD
     * @param endTimeYYYYMMDD
     * @return
     */
    @Override
    public Flowable getGlucoseDataFromDao(String startTimeYYYYMMDD, String endTimeYYYYMMDD);

    /****
     * 获取今日血糖纪录
     *
     * @param today
     * @return
     */
    @Override
    public Flowable getGlucoseDataFromDao(String today);

    /*****
     * 更新数据库血糖数据
     *
     * @param dataId
     * @param recordTimeString
     * @param recordTimeLong
     * @return
     */
    @Override
    public Flowable updateGlucoseData(
            String dataId,
            String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传血糖数据到服务器
     *
     * @param userId
     * @param glucoseDataList
     * @return
     */
    @Override
    public Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDataList);

    /**
     * 获取本地数据库睡眠数据
     *
     * @return
     */
    @Override
    public Flowable getSleepDataFromDao();

    /****
     * 获取本地数据库未上传的睡眠数据
     *
     * @return
     */
    @Override
    public Flowable getSleepDataNoUploadFromDao();

    /**
     * 把睡眠数据保存到本地数据库
     *
     * @param sleepDataList
     */
    @Override
    public void saveSleepDataToDao(List<SleepData> sleepDataList);

    /******
     * 删除某一天的睡眠数据，根据profileId来删除
     *
     * @param profileId
     */
    @Override
    public void deleteSleep(String profileId);

    /******
     * 獲取睡眠詳情
     *
     * @param sleepData
     * @return
     */
    @Override
    public SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    /******
     * 从服务器保存睡眠数据
     *
     * @param sleepDataList
     */
    @Override
    public void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    /***
     * 获取时间段内的睡眠数据
     *
     * @param startTimeYYYYMMDD
     * @param endTimeYYYYMMDD
     * @return
     */
    @Override
    public Flowable getSleepDataFromDao(String startTimeYYYYMMDD, String endTimeYYYYMMDD);

    /***
     * 获取当天的睡眠数据
     *
     * @param yearMouthDay
     * @return
     */
    @Override
    public Flowable getSleepDataFromDao(String yearMouthDay);

    /****
     * 更新本地睡眠数据，主要是根据profileId，更新服务器的睡眠数据
     *
     * @param profileId
     * @param recordTimeString
     * @param recordTimeLong
     * @return
     */
    @Override
    public Flowable updateSleepData(
            String profileId,
            String recordTimeString,
            long recordTimeLong
    );

    /**
     * 上传睡眠数据到服务器
     *
     * @param userId
     * @param sleepDataList
     * @return
     */
    @Override
    public Flowable uploadSleepData(String userId, List<SleepData> sleepDataList);

    /****
     * 获取近期睡眠数据
     * @param days
     * @return
     */
    @Override
    public Flowable getSleepDataFromDao(int days);

    /****
     * 获取本地数据库的运动
     *
     * @param yearMouthDay
     * @return
     */
    @Override
    Flowable getSportDataFromDao(String yearMouthDay);

    /***
     * 获取本地数据库最近的一条运动
     *
     * @return
     */
    @Override
    Flowable getSportDataFromDaoLatest();

    /****
     * 保存运动数据
     *
     * @param sportDataList
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    /****
     * 更新本地运动数据
     *
     * @param dataId
     * @param recordTimeString
     * @param recordTimeLong
     * @return
     */
    @Override
    Flowable updateSportData(String dataId, String recordTimeString, long recordTimeLong);

    /***
     * 获取本地数据库的运动纪录
     * @return
     */
    @Override
    public Flowable getSportDetailDataFromDao();


    /***
     * 获取本地数据库未上传服务器的运动记录
     * @return
     */
    @Override
    public Flowable getSportDetailDataNoUploadFromDao();


    /***
     * 获取本地数据库未上传服务器、需要分析的运动记录
     * @return
     */
    @Override
    public Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /****
     * 保存运动纪录到本地数据库
     * @param sportDetailData
     */
    @Override
    public void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /****
     * 获取时间段内的运动纪录
     *
     * @param startTimeYYYYMMDD
     * @param endTimeYYYYMMDD
     * @return
     */
    @Override
    public Flowable getSportDataFromDao(String startTimeYYYYMMDD, String endTimeYYYYMMDD);

    /***
     * 获取服务器的运动记录
     *
     * @return
     */
    @Override
    public Flowable getRecentSport();

    /******
     *获取服务器最近的心电纪录
     *
     * @return
     */
    @Override
    public Flowable getRecentEcg();

    /*****
     * 获取离线地图
     *
     * @return
     */
    @Override
    public Flowable getOfflineMap();

    /****
     * 获取配置信息
     * @return
     */
    @Override
    public Flowable getHelpConfig();

    /**
     * Takes the same shape as the other upload methods: a user id and a raw list. Nothing in this
     * signature ties the list to getSportDetailDataNoUploadFromDao, so the caller decides which
     * records go in.
     */
    @Override
    public Flowable uploadSportData(String userId, List<SportDetailData> sportDataList);

    /**
     * Kept apart from uploadSportData. Passing records meant for analysis to the plain upload, or
     * the reverse, still compiles, because both take a raw List.
     */
    @Override
    public Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> sportDataList);

    /**
     * 上传运动图片
     *
     * @param userId
     * @param imageFile
     * @param recordId
     * @return
     */
    @Override
    public Flowable uploadSportImage(String userId, File imageFile, String recordId);

    /*******
     * 获取本地数据库需要上传的运动详情图片
     *
     * @return
     */
    @Override
    public List getSportDetailImageNoUploadFromDao();

    /******
     * 校验邮箱格式和是否已被注册
     *
     * @param email
     * @return
     */
    @Override
    public Flowable checkRegisterEmail(String email);

    /*********
     * 获取电话号码的验证码
     *
     * @param countryCode
     * @param phone
     * @param refreshType
     * @return
     */
    @Override
    public Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String refreshType);

    /*********
     * 获取电话号码的验证码
     *
     * @param countryCode
     * @param phone
     * @param refreshType
     * @return
     */
    @Override
    public Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String refreshType);

    /*****
     * 获取邮箱的验证码
     *
     * @param email
     * @return
     */
    @Override
    public Flowable sendRegisterEmailVerifyCode(String email);

    /*****
     * 邮箱注册
     *
     * @param email
     * @param verCode
     * @param code
     * @return
     */
    @Override
    public Flowable registerEmail(String email, String verCode, String code);

    /**
     * countryCode is a String here and comes last, while sendRegisterPhoneVerifyCode takes it as
     * an int and first. Callers must convert it and must not reuse the argument order.
     */
    @Override
    public Flowable registerPhone(String phoneNumber, String verCode, String code, String countryCode);

    /****
     * 请求app配置
     *
     * @return
     */
    @Override
    public Flowable requestAppConfig();

    /******
     * 请求第三方平台的授权信息
     *
     * @param platformName
     * @param code
     * @param appId
     * @param appSecret
     * @return
     */
    @Override
    public Flowable getAuthInfo(String platformName, String code, String appId, String appSecret);

    /******
     * 获取strava的授权token
     *
     * @param code
     * @return
     */
    @Override
    public Flowable getStravaOauthToken(String code);

    /*****
     * 请求 邮箱和当前邮箱是否匹配
     *
     * @param email
     * @return
     */
    @Override
    public Flowable checkForgetEmail(String email);

    /******
     * 获取找回密码的邮箱验证码
     *
     * @param email
     * @return
     */
    @Override
    public Flowable sendForgetEmailVerifyCode(String email);

    /*****
     * 校验邮箱验证码是否正确
     *
     * @param email
     * @param verCode
     * @return
     */
    @Override
    public Flowable checkEmailVerifyCode(String email, String verCode);

    /*****
     * 验证码修改密码
     *
     * @param emial
     * @param password
     * @param verifyCode
     * @return
     */
    @Override
    public Flowable updatePasswordByEmail(String emial, String password, String verifyCode);

    /*****
     * 电话号码修改密码
     *
     * @param email
     * @param password
     * @param verifyCode
     * @param countryCode
     * @return
     */
    @Override
    public Flowable updatePasswordByPhone(String email, String password, String verifyCode, String countryCode);

    /****
     * 校验的电话号码和验证码
     *
     * @param countryID
     * @param phoneNumber
     * @param password
     * @param type
     * @return
     */
    @Override
    public Flowable checkPhoneVerifyCode(int countryID, String phoneNumber, String password, String type);

    /**
     * Only a password is passed. There is no userId parameter, unlike the upload calls.
     */
    @Override
    public Flowable cancelAccount(String password);

    /*******
     * 裁剪头像后，上传服务器作为用户头像
     *
     * @param serverUserInfo
     * @param file
     * @return
     */
    @Override
    public Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    /******
     * 使用toke，邮箱密码登录
     *
     * @param email
     * @param password
     * @return
     */
    @Override
    Flowable loginOneStep(String email, String password);

    /****
     * 使用邮箱和密码登录
     *
     * @param email
     * @param password
     * @return
     */
    @Override
    Flowable loginEmail(String email, String password);

    /****
     * 使用邮箱和验证码登录
     *
     * @param email
     * @param password
     * @return
     */
    @Override
    Flowable loginEmailVerCode(String email, String password);

    /****
     * 使用电话号码和密码登录
     *
     * @param email
     * @param password
     * @param countryCode
     * @return
     */
    @Override
    Flowable loginPhone(String email, String password, String countryCode);

    /****
     * 使用电话号码和验证码登录
     *
     * @param email
     * @param password
     * @param countryCode
     * @return
     */
    @Override
    Flowable loginPhoneVerCode(String email, String password, String countryCode);

    /*****
     * 匿名登录
     *
     * @param serialNumber
     * @return
     */
    @Override
    Flowable loginAnonymously(String serialNumber);

    /*****
     * 微信登录
     *
     * @param code
     * @return
     */
    @Override
    Flowable loginWeChat(String code);

    /****
     * facebook登录
     *
     * @param tokenId
     * @return
     */
    @Override
    Flowable loginFacebook(String tokenId);

    /*******
     * 谷歌登录
     *
     * @param googleId
     * @param serverAuthCode
     * @param gmEmail
     * @return
     */
    @Override
    Flowable loginGoogleWithId(String googleId, String serverAuthCode, String gmEmail);

    /*****
     * 推特登录
     *
     * @param tokenId
     * @return
     */
    @Override
    Flowable loginTwitter(String tokenId);

    /****
     * 谷歌登录
     *
     * @param serverAuthCode
     * @return
     */
    @Override
    Flowable loginGoogle(String serverAuthCode);

    /******
     * qq登录
     *
     * @param tokenId
     * @param openId
     * @return
     */
    @Override
    Flowable loginQQ(String tokenId, String openId);

    /******************** 个人中心信息**********************/
    @Override
    Flowable findByUpdateTime(String time);

    /**
     * Takes the whole ServerUserInfo object rather than single fields.
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    /**
     * The network state is passed as a String, not as a boolean or an enum, so any value compiles.
     */
    @Override
    Flowable findCurrentUser(String netWorkState);

    /**
     * devicePlan is a String and number is an int. The View form passes only the number.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    /*******************QR码**************************/
    /****
     *上传手环保存的二维码
     *
     * @param userCode
     * @param title
     * @param height
     * @param width
     * @param margin
     * @param correctLevel
     * @return
     */
    @Override
    Flowable uploadQrCode(String userCode, String title, int height, int width, int margin, String correctLevel);

    /*****
     * 获取需要上传的二维码
     *
     * @param status
     * @param type
     * @return
     */
    @Override
    public Flowable getQRCodeDataFromDao(int status, Integer type);

    /*******
     * 保存二维码信息
     *
     * @param qrCodeDataList
     */
    @Override
    public void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /*******
     * 保存单个二维码信息
     *
     * @param qrCodeData
     */
    @Override
    public void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /******
     * 根据二维码id获取二维码详情
     *
     * @param qrCodeId
     * @return
     */
    @Override
    public Flowable getQRCodeDataFromDao(Integer qrCodeId);

    /******
     * 清除用户的二维码信息
     *
     * @param userCode
     * @param type:
     * @return
     */
    @Override
    public Flowable clearQRCode(String userCode, Integer type);

    /******
     *更新用户的二维码信息
     *
     * @param userCode
     * @param type
     * @return
     */
    @Override
    public Flowable updateQRCode(String userCode, Integer type);

    /*******
     *清除用户数据，日常活动数据
     *
     * @param dataType
     * @return
     */
    @Override
    public Flowable clearQRCodeData(int dataType);

    /*****
     *
     *清除用户数据
     * @param dataType
     * @param id
     * @return
     */
    @Override
    public Flowable clearQRCodeData(int dataType, int id);

    /*****
     *解析二维码数据
     *
     * @param qrCodeDataJsonData
     * @return
     */
    @Override
    public QRCodeResp handleQRCode(String qrCodeDataJsonData);

    /*****
     *获取时间范围内的姨妈历史
     *
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    Flowable getMenstrual(String startTime, String endTime);

    /*****
     * 获取姨妈的详情
     *
     * @return
     */
    @Override
    Flowable getMensturalHistory(String startTime);

    /******
     * 获取我的课程
     *
     * @return
     */
    @Override
    List queryAllSport();

    /******
     * 学习课程
     *
     * @return
     */
    @Override
    Flowable queryCourse(String courseCode);


    /**
     * The second argument is named dayTimes here but type in the View's pointComplete. Check what
     * is actually passed before relying on either name.
     */
    @Override
    Flowable pointComplete(int code, int dayTimes);

    /*******
     * 获取服务器的勋章
     *
     * @return
     */
    @Override
    Flowable downloadMedal();

    /******
     * 保存勋章
     */
    @Override
    void saveMedal(MedalData medalData);

    /*****
     * 更新勋章
     */
    @Override
    void updateMedal(MedalData medalData);

    /*****
     * 查询勋章
     *
     * @param type
     * @return
     */
    @Override
    List queryMedal(int type);

    /*******
     * 查询勋章
     *
     * @param type
     * @return
     */
    @Override
    List queryMedal(int type, int other);

    /*******
     * 查询用户本地存储的勋章
     *
     * @return
     */
    @Override
    List queryMedal();

    /******
     * 查询用户本地存储的勋章
     *
     * @param achieveTime
     * @param status
     * @return
     */

    @Override
    List queryMedal(String achieveTime, int status);

    /*****
     * 查询勋章
     *
     * @param date
     * @param achieveType
     * @param goalType
     * @return
     */

    @Override
    List queryMedal(String date, int achieveType, int goalType);

    /**
     * Sends a raw list and takes no userId, unlike the health-data uploads.
     */
    @Override
    Flowable uploadMedal(List<MedalData> medalDataList);

    /**
     * Declared on the repository even though the name concerns dial data. It returns a raw
     * Flowable like the other server calls.
     */
    @Override
    Flowable clearDialData();

    /********
     * 删除app配置
     */
    @Override
    void delAppConfig();

    /******
     *保存app配置
     *
     * @param appConfigData
     */
    @Override
    void addAppConfig(AppConfigData appConfigData);

    /*****
     * 获取app配置
     *
     * @return
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * Takes user traits (userId, age, sex). The View's queryBanner takes paging values instead, so
     * the two argument lists do not map one to one.
     */
    @Override
    Flowable queryBanner(String code, String userId, int age, int sex);

    List<WeightPlan> queryWeightPlan();

    /**
     * Clears every plan, since there is no argument to choose one. saveWeightPlan and
     * updateWeightPlan take a single plan.
     */
    @Override
    void deleteWeightPlan();

    /*******
     * 保存体重计划到本地数据库
     *
     * @param weightPlan
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    void updateWeightPlan(WeightPlan weightPlan);

    /**
     * The result is typed as BaseEntity<Integer>, so subscribers read the payload without a cast,
     * unlike the raw Flowables elsewhere.
     */
    Flowable<BaseEntity<Integer>> uploadWeightPlan(WeightPlan weightPlan);

    /**
     * Returns a raw Flowable even though uploadWeightPlan and endWeightPlan are typed.
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * The payload is a raw BaseEntity, so its content type is not fixed by this signature.
     */
    Flowable<BaseEntity> endWeightPlan(WeightPlan weightPlan);

    /**
     * 新增/更新
     *
     * @param data
     */
    @Override
    public void saveDeviceAdapterData(DeviceAdapterData data);

    /**
     * List overload of the single-item saveDeviceAdapterData. It is a raw List, so item types are
     * not checked when compiling.
     */
    @Override
    public void saveDeviceAdapterData(List<DeviceAdapterData> data);

    /**
     * 根据数据库id删除
     *
     * @param data
     */
    @Override
    public void deleteDeviceAdapterData(DeviceAdapterData data);

    /**
     * 绑定设备
     * @param uid
     * @param dataType
     * @param deviceType
     * @param browser
     * @param os
     * @param version
     * @param device
     * @param clientId
     * @return
     */
    @Override
    public Flowable bindDevice(String uid, int dataType, int deviceType, String browser, String os, String version, String device, String clientId);

    /**
     * 反绑定设备
     * @param uid
     * @return
     */
    @Override
    public Flowable unbindDevice(String uid);

    /**
     * 从服务器更新固件版本
     *
     * @param deviceId
     * @param versionCode
     * @param deviceType
     * @return
     */
    @Override
    public Flowable updateFirmwareVersionFromServer(String deviceId, int versionCode, int deviceType);

    /**
     * 保存体重数据
     */
    @Override
    public void saveWeight(Weight weight);
    /**
     * 删除全部体重数据
     */
    @Override
    void deleteAllWeight();

    //删除本地体重数据
    void deleteLocalWeight(Weight weightToDelete);

    //上传增量数据到服务器
    Flowable<BaseEntity<Integer>> uploadWeight(Weight weight);

    //从服务器删除增量数据
    Flowable<BaseEntity> deleteWeight(Weight weight);

    //获取Dao层所有数据用于界面展示
    @Override
    Flowable<List<Weight>> queryWeight();

    //获取服务器增量数据到本地
    @Override
    Flowable downloadWeight(long started, long endTime);

    /**
     * Teardown hook. It takes nothing and returns nothing, so the caller cannot observe when
     * teardown has finished.
     */
    @Override
    void onDestroy();

}
