package com.cylalia.lib_core.bean.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AppConfigDataTable")
public class AppConfigData {

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private Long id;
    /**
     * contactUrl, latestNewsUrl, discoverMusic and discoverVideo have no defaultValue. Their
     * columns therefore get no DEFAULT clause and hold NULL whenever a row is written without them
     * or with the field left null.
     */
    @ColumnInfo(name = "contactUrl")
    private String contactUrl;
    @ColumnInfo(name = "latestNewsUrl")
    private String latestNewsUrl;
    /**
     * Primitive long, so Room declares the column NOT NULL. A new object holds 0 until
     * setTimestamp is called, and this class attaches no unit to the number.
     */
    @ColumnInfo(name = "timestamp")
    private long timestamp;
    @ColumnInfo(name = "discoverMusic")
    private String discoverMusic;
    @ColumnInfo(name = "discoverVideo")
    private String discoverVideo;
    /**
     * defaultValue "" puts DEFAULT '' on this column in the schema Room generates, and it only
     * applies when SQL writes a row without naming the column, as a migration might. Room's
     * generated insert binds every field, so an object whose field was never set stores NULL, not
     * an empty string. The same holds for every column below that declares a default.
     */
    @ColumnInfo(defaultValue = "",name = "exerciseCourse")
    private String exerciseCourse;
    @ColumnInfo(defaultValue = "",name = "dialMarket")
    private String dialMarket;
    @ColumnInfo(defaultValue = "",name = "sport")
    private String sport;
    @ColumnInfo(defaultValue = "",name = "userManual")
    private String userManual;
    @ColumnInfo(defaultValue = "",name = "healthScience")
    private String healthScience;
    @ColumnInfo(defaultValue = "",name = "found")
    private String found;
    @ColumnInfo(defaultValue = "",name = "member")
    private String member;
    @ColumnInfo(defaultValue = "",name = "tab")
    private String tab;
    @ColumnInfo(defaultValue = "",name = "newTab")
    private String newTab;

    /**
     * Some of these column names read like switches, but every one is a String. Whatever flag
     * values they hold are stored and compared as text, and nothing in this class turns them into
     * booleans or numbers.
     */
    @ColumnInfo(defaultValue = "",name = "quickHelpSwitch")
    private String quickHelpSwitch;
    @ColumnInfo(defaultValue = "",name = "adCourseEndInterstitials")
    private String adCourseEndInterstitials;
    @ColumnInfo(defaultValue = "",name = "adSportLogDetailInterstitials")
    private String adSportLogDetailInterstitials;
    @ColumnInfo(defaultValue = "",name = "adCoursePlayPauseBanner")
    private String adCoursePlayPauseBanner;
    @ColumnInfo(defaultValue = "",name = "adFoundListBanner")
    private String adFoundListBanner;
    @ColumnInfo(defaultValue = "",name = "adAppColdStart")
    private String adAppColdStart;
    @ColumnInfo(defaultValue = "",name = "adAppWarmStart")
    private String adAppWarmStart;
    @ColumnInfo(defaultValue = "",name = "memberTwoForOne")
    private String memberTwoForOne;
    @ColumnInfo(defaultValue = "",name = "watchFaceCoupon")
    private String watchFaceCoupon;
    @ColumnInfo(defaultValue = "",name = "adType")
    private String adType;
    @ColumnInfo(defaultValue = "",name = "store")
    private String store;
    @ColumnInfo(defaultValue = "",name = "customerService")
    private String customerService;
    /**
     * A single text column; if it carries structured content, this class neither splits nor parses
     * it.
     */
    @ColumnInfo(defaultValue = "",name = "adConfig")
    private String adConfig;
    @ColumnInfo(defaultValue = "",name = "huaweiAdSwitch")
    private String huaweiAdSwitch;
    @ColumnInfo(defaultValue = "",name = "videoConversion")
    private String videoConversion;
    /**
     * mapsResource and mapsResourceIntl are separate columns, as are the Zh and En pairs below.
     * Each getter returns only its own column and never falls back to the other of its pair when a
     * value is null or empty.
     */
    @ColumnInfo(defaultValue = "",name = "mapsResource")
    private String mapsResource;
    @ColumnInfo(defaultValue = "",name = "mapsResourceIntl")
    private String mapsResourceIntl;
    @ColumnInfo(defaultValue = "",name = "messageReply")
    private String messageReply;
    @ColumnInfo(defaultValue = "",name = "gpsManualZh")
    private String gpsManualZh;
    @ColumnInfo(defaultValue = "",name = "gpsManualEn")
    private String gpsManualEn;
    @ColumnInfo(defaultValue = "",name = "musicDownloadGuideEn")
    private String musicDownloadGuideEn;
    @ColumnInfo(defaultValue = "",name = "musicDownloadGuideZh")
    private String musicDownloadGuideZh;

    /**
     * Getters return the stored value as is. For an object built in code rather than read by Room,
     * any column never set comes back as null, even where the schema declares an empty default.
     */
    public String getAdAppColdStart() {
        return adAppColdStart;
    }

    public String getAdAppWarmStart() {
        return adAppWarmStart;
    }

    public String getAdConfig() {
        return adConfig;
    }

    public String getAdCourseEndInterstitials() {
        return adCourseEndInterstitials;
    }

    public String getAdCoursePlayPauseBanner() {
        return adCoursePlayPauseBanner;
    }

    public String getAdFoundListBanner() {
        return adFoundListBanner;
    }

    public String getAdSportLogDetailInterstitials() {
        return adSportLogDetailInterstitials;
    }

    public String getAdType() {
        return adType;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public String getCustomerService() {
        return customerService;
    }

    public String getDialMarket() {
        return dialMarket;
    }

    public String getDiscoverMusic() {
        return discoverMusic;
    }

    public String getDiscoverVideo() {
        return discoverVideo;
    }

    public String getExerciseCourse() {
        return exerciseCourse;
    }

    public String getFound() {
        return found;
    }

    public String getGpsManualEn() {
        return gpsManualEn;
    }

    public String getGpsManualZh() {
        return gpsManualZh;
    }

    public String getHealthScience() {
        return healthScience;
    }

    public String getHuaweiAdSwitch() {
        return huaweiAdSwitch;
    }

    /**
     * Null for an object created in code and not yet inserted. Room's insert returns the new key
     * but does not write it back into this field.
     */
    public Long getId() {
        return id;
    }

    public String getLatestNewsUrl() {
        return latestNewsUrl;
    }

    public String getMapsResource() {
        return mapsResource;
    }

    public String getMapsResourceIntl() {
        return mapsResourceIntl;
    }

    public String getMember() {
        return member;
    }

    public String getMemberTwoForOne() {
        return memberTwoForOne;
    }

    public String getMessageReply() {
        return messageReply;
    }

    public String getMusicDownloadGuideEn() {
        return musicDownloadGuideEn;
    }

    public String getMusicDownloadGuideZh() {
        return musicDownloadGuideZh;
    }

    public String getNewTab() {
        return newTab;
    }

    public String getQuickHelpSwitch() {
        return quickHelpSwitch;
    }

    public String getSport() {
        return sport;
    }

    public String getStore() {
        return store;
    }

    public String getTab() {
        return tab;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserManual() {
        return userManual;
    }

    public String getVideoConversion() {
        return videoConversion;
    }

    public String getWatchFaceCoupon() {
        return watchFaceCoupon;
    }

    /**
     * Setters store the argument without trimming, validation or null checks. Passing null here
     * writes NULL on the next insert or update even though the column default is an empty string.
     */
    public void setAdAppColdStart(String adAppColdStart) {
        this.adAppColdStart = adAppColdStart;
    }

    public void setAdAppWarmStart(String adAppWarmStart) {
        this.adAppWarmStart = adAppWarmStart;
    }

    public void setAdConfig(String adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdCourseEndInterstitials(String adCourseEndInterstitials) {
        this.adCourseEndInterstitials = adCourseEndInterstitials;
    }

    public void setAdCoursePlayPauseBanner(String adCoursePlayPauseBanner) {
        this.adCoursePlayPauseBanner = adCoursePlayPauseBanner;
    }

    public void setAdFoundListBanner(String adFoundListBanner) {
        this.adFoundListBanner = adFoundListBanner;
    }

    public void setAdSportLogDetailInterstitials(String adSportLogDetailInterstitials) {
        this.adSportLogDetailInterstitials = adSportLogDetailInterstitials;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public void setDialMarket(String dialMarket) {
        this.dialMarket = dialMarket;
    }

    public void setDiscoverMusic(String discoverMusic) {
        this.discoverMusic = discoverMusic;
    }

    public void setDiscoverVideo(String discoverVideo) {
        this.discoverVideo = discoverVideo;
    }

    public void setExerciseCourse(String exerciseCourse) {
        this.exerciseCourse = exerciseCourse;
    }

    public void setFound(String found) {
        this.found = found;
    }

    public void setGpsManualEn(String gpsManualEn) {
        this.gpsManualEn = gpsManualEn;
    }

    public void setGpsManualZh(String gpsManualZh) {
        this.gpsManualZh = gpsManualZh;
    }

    public void setHealthScience(String healthScience) {
        this.healthScience = healthScience;
    }

    public void setHuaweiAdSwitch(String huaweiAdSwitch) {
        this.huaweiAdSwitch = huaweiAdSwitch;
    }

    /**
     * Changing the id of an object read from the table makes later updates and deletes address the
     * row with the new id instead.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLatestNewsUrl(String latestNewsUrl) {
        this.latestNewsUrl = latestNewsUrl;
    }

    public void setMapsResource(String mapsResource) {
        this.mapsResource = mapsResource;
    }

    public void setMapsResourceIntl(String mapsResourceIntl) {
        this.mapsResourceIntl = mapsResourceIntl;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMemberTwoForOne(String memberTwoForOne) {
        this.memberTwoForOne = memberTwoForOne;
    }

    public void setMessageReply(String messageReply) {
        this.messageReply = messageReply;
    }

    public void setMusicDownloadGuideEn(String musicDownloadGuideEn) {
        this.musicDownloadGuideEn = musicDownloadGuideEn;
    }

    public void setMusicDownloadGuideZh(String musicDownloadGuideZh) {
        this.musicDownloadGuideZh = musicDownloadGuideZh;
    }

    public void setNewTab(String newTab) {
        this.newTab = newTab;
    }

    public void setQuickHelpSwitch(String quickHelpSwitch) {
        this.quickHelpSwitch = quickHelpSwitch;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * Any long is accepted, zero and negative values included; this class never compares it with
     * the current time.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserManual(String userManual) {
        this.userManual = userManual;
    }

    public void setVideoConversion(String videoConversion) {
        this.videoConversion = videoConversion;
    }

    public void setWatchFaceCoupon(String watchFaceCoupon) {
        this.watchFaceCoupon = watchFaceCoupon;
    }

    @Override
    public String toString() {
        // Lists every column in declaration order, wrapping each String in single quotes. A null
        // field prints as 'null' and an empty one as '', so the two can be told apart only when no
        // column literally holds the text null.
        return "AppConfigData{" +
                "id=" + id +
                ", contactUrl='" + contactUrl + '\'' +
                ", latestNewsUrl='" + latestNewsUrl + '\'' +
                ", timestamp=" + timestamp +
                ", discoverMusic='" + discoverMusic + '\'' +
                ", discoverVideo='" + discoverVideo + '\'' +
                ", exerciseCourse='" + exerciseCourse + '\'' +
                ", dialMarket='" + dialMarket + '\'' +
                ", sport='" + sport + '\'' +
                ", userManual='" + userManual + '\'' +
                ", healthScience='" + healthScience + '\'' +
                ", found='" + found + '\'' +
                ", member='" + member + '\'' +
                ", tab='" + tab + '\'' +
                ", newTab='" + newTab + '\'' +
                ", quickHelpSwitch='" + quickHelpSwitch + '\'' +
                ", adCourseEndInterstitials='" + adCourseEndInterstitials + '\'' +
                ", adSportLogDetailInterstitials='" + adSportLogDetailInterstitials + '\'' +
                ", adCoursePlayPauseBanner='" + adCoursePlayPauseBanner + '\'' +
                ", adFoundListBanner='" + adFoundListBanner + '\'' +
                ", adAppColdStart='" + adAppColdStart + '\'' +
                ", adAppWarmStart='" + adAppWarmStart + '\'' +
                ", memberTwoForOne='" + memberTwoForOne + '\'' +
                ", watchFaceCoupon='" + watchFaceCoupon + '\'' +
                ", adType='" + adType + '\'' +
                ", store='" + store + '\'' +
                ", customerService='" + customerService + '\'' +
                ", adConfig='" + adConfig + '\'' +
                ", huaweiAdSwitch='" + huaweiAdSwitch + '\'' +
                ", videoConversion='" + videoConversion + '\'' +
                ", mapsResource='" + mapsResource + '\'' +
                ", mapsResourceIntl='" + mapsResourceIntl + '\'' +
                ", messageReply='" + messageReply + '\'' +
                ", gpsManualZh='" + gpsManualZh + '\'' +
                ", gpsManualEn='" + gpsManualEn + '\'' +
                ", musicDownloadGuideEn='" + musicDownloadGuideEn + '\'' +
                ", musicDownloadGuideZh='" + musicDownloadGuideZh + '\'' +
                '}';
    }
}
