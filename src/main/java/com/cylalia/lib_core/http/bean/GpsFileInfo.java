package com.cylalia.lib_core.http.bean;

/**
 * One offline map file (maps/getOfflineMap); the callers pass it on without reading a field.
 */
public class GpsFileInfo {
}
