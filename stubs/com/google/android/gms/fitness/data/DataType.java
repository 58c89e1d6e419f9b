package com.google.android.gms.fitness.data;

/** Stand-in for Play services fitness (Google Fit): a kind of fitness data, by name. */
public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("calories.expended");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("distance.delta");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("heart_rate.bpm");
    public static final DataType TYPE_HEIGHT = new DataType("height");
    public static final DataType TYPE_WEIGHT = new DataType("weight");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }
}
