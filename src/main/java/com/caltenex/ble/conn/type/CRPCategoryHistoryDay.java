package com.caltenex.ble.conn.type;

/**
 * Day of the steps-by-category history: the watch keeps only today and yesterday.
 */
public enum CRPCategoryHistoryDay {
    TODAY, YESTERDAY
}
