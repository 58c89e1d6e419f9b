package com.cylalia.lib_core.http.bean;

/**
 * Answer of app/help/config; the callers pass it on without reading a field.
 */
public class HelpConfig {
}
