/*
 * Serializable record for one alarm tied to a device mac. It holds an id, an int mid and String
 * fields for upload, time, type, cycle, alarm time and remind text. It can be built empty and
 * filled through setters, or filled in one call through the nine-argument constructor. No field is
 * parsed or checked, so every time and cycle value stays a raw String.
 */
package com.lanremex.WearPro.bean.dao;

import java.io.Serializable;

public class AlarmClockData implements Serializable{

    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is a boxed Long, so it can hold null, unlike mid, which is a primitive int and
     * defaults to 0.
     */
    private  Long id;

    private String  mac;

    private  int  mid;

    private String  upload;

    private  String  time;

    private  String  type;

    private  String  cycle;

    private  String  alarm_time;


    private  String  remind;

    /**
     * Arguments come in the same order as the fields are declared. Several neighbouring parameters
     * are all Strings, so swapping two of them still compiles and silently stores the wrong
     * values.
     */
    public AlarmClockData(Long id ,String mac,int mid , String upload,String time,
                          String type,String cycle,String   alarm_time,String  remind) {
        this.id = id;
        this.mac= mac;
        this.mid = mid;
        this.upload = upload;
        this.time =time;
        this. type =type;
        this.cycle=cycle;
        this.alarm_time = alarm_time;
        this.remind = remind;

    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getCycle() {
        return cycle;
    }

    public Long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public int getMid() {
        return mid;
    }

    public String getRemind() {
        return remind;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUpload() {
        return upload;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        return "AlarmClockData{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", mid='" + mid + '\'' +
                ", upload='" + upload + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", cycle='" + cycle + '\'' +
                ", alarm_time='" + alarm_time + '\'' +
                ", remind='" + remind + '\'' +
                '}';
    }

    public AlarmClockData() {
    }

}
