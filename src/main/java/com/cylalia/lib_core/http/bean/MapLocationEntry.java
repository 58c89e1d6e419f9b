package com.cylalia.lib_core.http.bean;

/**
 * Answer of the map service reverse geocoding (MapApi); the callers read no field.
 */
public class MapLocationEntry {
}
