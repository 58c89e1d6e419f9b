package com.cylalia.lib_core.bean.health;

import java.io.Serializable;

/**
 * Thirty-day health report: heart rate, blood pressure, blood oxygen, sleep (minutes and
 * percentages), weight and ECG heart rate, with the time it was recorded. Uploaded whole through
 * Gson to health/report/upload and read back by health/report/query; a value left unset stays null
 * and is sent as absent. Passed to the details screen as a Serializable extra.
 */
public class HealthReportData implements Serializable {
    /**
     * Record time in milliseconds.
     */
    private long recordTime;
    private Integer avgHeart;
    private Integer maxHeart;
    private Integer minHeart;
    private Integer avgSbp;
    private Integer maxSbp;
    private Integer minSbp;
    private Integer avgDbp;
    private Integer maxDbp;
    private Integer minDbp;
    private Integer avgOxygen;
    private Integer avgSleepTime;
    private Integer lastSleepTime;
    private Integer avgDeepSleepPer;
    private Integer avgLightSleepPer;
    private Integer remSleepPer;
    /**
     * Weight in grams.
     */
    private Integer weight;
    private Integer ecg;

    public Integer getAvgDbp() {
        return avgDbp;
    }

    public Integer getAvgDeepSleepPer() {
        return avgDeepSleepPer;
    }

    public Integer getAvgHeart() {
        return avgHeart;
    }

    public Integer getAvgLightSleepPer() {
        return avgLightSleepPer;
    }

    public Integer getAvgOxygen() {
        return avgOxygen;
    }

    public Integer getAvgSbp() {
        return avgSbp;
    }

    public Integer getAvgSleepTime() {
        return avgSleepTime;
    }

    public Integer getEcg() {
        return ecg;
    }

    public Integer getLastSleepTime() {
        return lastSleepTime;
    }

    public Integer getMaxDbp() {
        return maxDbp;
    }

    public Integer getMaxHeart() {
        return maxHeart;
    }

    public Integer getMaxSbp() {
        return maxSbp;
    }

    public Integer getMinDbp() {
        return minDbp;
    }

    public Integer getMinHeart() {
        return minHeart;
    }

    public Integer getMinSbp() {
        return minSbp;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public Integer getRemSleepPer() {
        return remSleepPer;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setAvgDbp(Integer avgDbp) {
        this.avgDbp = avgDbp;
    }

    public void setAvgDeepSleepPer(Integer avgDeepSleepPer) {
        this.avgDeepSleepPer = avgDeepSleepPer;
    }

    public void setAvgHeart(Integer avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setAvgLightSleepPer(Integer avgLightSleepPer) {
        this.avgLightSleepPer = avgLightSleepPer;
    }

    public void setAvgOxygen(Integer avgOxygen) {
        this.avgOxygen = avgOxygen;
    }

    public void setAvgSbp(Integer avgSbp) {
        this.avgSbp = avgSbp;
    }

    public void setAvgSleepTime(Integer avgSleepTime) {
        this.avgSleepTime = avgSleepTime;
    }

    public void setEcg(Integer ecg) {
        this.ecg = ecg;
    }

    public void setLastSleepTime(Integer lastSleepTime) {
        this.lastSleepTime = lastSleepTime;
    }

    public void setMaxDbp(Integer maxDbp) {
        this.maxDbp = maxDbp;
    }

    public void setMaxHeart(Integer maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMaxSbp(Integer maxSbp) {
        this.maxSbp = maxSbp;
    }

    public void setMinDbp(Integer minDbp) {
        this.minDbp = minDbp;
    }

    public void setMinHeart(Integer minHeart) {
        this.minHeart = minHeart;
    }

    public void setMinSbp(Integer minSbp) {
        this.minSbp = minSbp;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRemSleepPer(Integer remSleepPer) {
        this.remSleepPer = remSleepPer;
    }

    /**
     * Stores the weight in whole grams.
     */
    public void setWeight(float weight) {
        this.weight = (int) weight;
    }
}
