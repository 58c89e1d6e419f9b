package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 运动记录详情（带 GPS 轨迹）：与运动详情同一页面，记录的轨迹画在地图上
 */
public class SportGPSDetailActivity extends SportDetailActivity {

    /**
     * @param data  运动记录 SportDetailData 的 json
     * @param isAMap 是否使用高德地图
     */
    public static void startSportGpsDetail(Context context, String data, boolean isAMap) {
        Intent intent = new Intent(context, SportGPSDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isAMap", isAMap);
        context.startActivity(intent);
    }
}
