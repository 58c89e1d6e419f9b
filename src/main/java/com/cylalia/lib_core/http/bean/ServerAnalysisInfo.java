package com.cylalia.lib_core.http.bean;

/**
 * Answer of sportAnalysis/getAnalysisInfo; the callers pass it on without reading a field.
 */
public class ServerAnalysisInfo {
}
