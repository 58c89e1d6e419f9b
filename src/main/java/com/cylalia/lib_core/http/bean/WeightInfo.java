package com.cylalia.lib_core.http.bean;

/**
 * One weight record (weight/getAll); the callers pass it on without reading a field.
 */
public class WeightInfo {
}
