/*
 * A plain holder for one route record: a type code, title, total mileage and time, creation time,
 * location text, a list of coordinate arrays, a GPX file path and two ready-made distance texts.
 * Values come in through the all-argument constructor or the setters, and nothing is checked or
 * derived, so each getter returns exactly what was last stored. The list is kept by reference, so
 * later changes to it show through getGpsList. toString shows at most two points of the list.
 */
package com.cylalia.lib_core.bean.map;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class MyRoute {

    private int type;
    private String title;
    private int totalMileage;
    private int totalTime;
    private long creatTime;
    private String location;
    /**
     * Each element is a double array, printed by toString with ArrayUtils.toString rather than by
     * array identity.
     */
    private List<double[]> gpsList;
    private String gpxPath;
    private String routeDistanceText;
    private String lineDistanceText;

    public long getCreatTime() {
        return creatTime;
    }

    public List<double[]> getGpsList() {
        return gpsList;
    }

    public String getGpxPath() {
        return gpxPath;
    }

    public String getLineDistanceText() {

        return lineDistanceText;
    }

    public String getLocation() {
        return location;
    }

    public String getRouteDistanceText() {
        return routeDistanceText;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setGpsList(List<double[]> gpsList) {
        this.gpsList = gpsList;
    }

    public void setGpxPath(String gpxPath) {
        this.gpxPath = gpxPath;
    }

    public void setLineDistanceText(String lineDistanceText) {
        this.lineDistanceText = lineDistanceText;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRouteDistanceText(String routeDistanceText) {
        this.routeDistanceText = routeDistanceText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the first two gpsList entries. A null list, or a missing point, prints as null
     * instead.
     */
    @Override
    public String toString() {
        // The two points are joined by a bare comma after "gpsList=": a list holding only {1.0,
        // 2.0} prints as "gpsList={1.0,2.0},null", and a null or empty list prints "null,null".
        return "MyRoute{" +
                "title='" + title + '\'' +
                ", totalMileage=" + totalMileage +
                ", totalTime=" + totalTime +
                ", creatTime=" + creatTime +
                ", location='" + location + '\'' +
                ", gpsList=" + (gpsList != null && gpsList.size() > 0 ? org.apache.commons.lang3.ArrayUtils.toString(gpsList.get(0)) : null)+","
                +  (gpsList != null && gpsList.size() > 1 ? org.apache.commons.lang3.ArrayUtils.toString(gpsList.get(1)) : null)+
                ", gpxPath='" + gpxPath + '\'' +
                ", routeDistanceText='" + routeDistanceText + '\'' +
                ", lineDistanceText='" + lineDistanceText + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Leaves every field at its default (0 or null), so callers fill it through the setters.
     */
    public MyRoute(){

    }
    /**
     * Arguments are assigned in declaration order; totalMileage and totalTime are adjacent ints,
     * so swapping them still compiles and silently stores them crossed.
     */
    public MyRoute(int type, String title, int totalMileage, int totalTime, long creatTime, String location, List<double[]> gpsList, String gpxPath, String routeDistanceText, String lineDistanceText) {
        this.type = type;
        this.title = title;
        this.totalMileage = totalMileage;
        this.totalTime = totalTime;
        this.creatTime = creatTime;
        this.location = location;
        this.gpsList = gpsList;
        this.gpxPath = gpxPath;
        this.routeDistanceText = routeDistanceText;
        this.lineDistanceText = lineDistanceText;
    }
}
