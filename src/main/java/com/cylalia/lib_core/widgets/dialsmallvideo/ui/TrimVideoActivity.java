package com.cylalia.lib_core.widgets.dialsmallvideo.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 视频裁剪（图片帧）：与 TrimVideo2Activity 同一裁剪页，选中的片段总是输出为表盘用的若干帧图片
 */
public class TrimVideoActivity extends TrimVideo2Activity {

    /**
     * @param count       输出的帧数
     * @param maxDuration 可选片段的最长时长，毫秒
     */
    public static void startActivity(Context context, String path, int width, int height, int count, long maxDuration) {
        Intent intent = new Intent(context, TrimVideoActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("wP", width);
        intent.putExtra("hP", height);
        intent.putExtra("count", count);
        intent.putExtra("duration", maxDuration);
        intent.putExtra("isImages", true);
        context.startActivity(intent);
    }
}
