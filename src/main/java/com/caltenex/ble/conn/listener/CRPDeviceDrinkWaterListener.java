package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;

/**
 * Hears the drink-water reminder setting the watch holds.
 */
public interface CRPDeviceDrinkWaterListener {
    void onDrinkWaterPeriod(CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo);
}
