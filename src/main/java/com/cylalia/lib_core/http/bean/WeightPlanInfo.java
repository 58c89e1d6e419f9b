package com.cylalia.lib_core.http.bean;

/**
 * One weight plan (weight/getPlanList); the callers pass it on without reading a field.
 */
public class WeightPlanInfo {
}
