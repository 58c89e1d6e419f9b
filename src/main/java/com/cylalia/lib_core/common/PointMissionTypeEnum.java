/*
 * Lists point-mission types by integer value, each with a flag for whether the app reports it on
 * its own and a display description; only AD, PLAY_GAME, LISTEN_SLEEP_MUSIC and SHARE_SPORT_REPORT
 * have the flag set.
 */
package com.cylalia.lib_core.common;

public enum PointMissionTypeEnum {
    AD(1, true, "广告"),
    THEME_SKIN(2, false, "换肤"),
    INSTALL_WATCH_FACE(3, false, "安装表盘"),
    PLAY_GAME(4, true, "玩体感游戏"),
    LISTEN_SLEEP_MUSIC(5, true, "听助眠音乐"),
    STEP(6, false, "步数"),                   // 不主动上报
    SPORT_COURSE(7, false, "运动课程"),       // 不主动上报
    RUN(8, false, "跑步"),                    // 不主动上报
    SHARE_SPORT_REPORT(9, true, "分享运动报告"),
    SLEEP_RECORD(10, false, "睡眠记录"),        // 不主动上报
    BUY_WATCH_FACE(11, false, "购买表盘"),
    BUY_THEME_SKIN(12, false, "购买主题皮肤"),
    BUY_GAME(13, false, "购买游戏"),
    BUY_WATCH_FACE_VIP(14, false, "购买表盘会员"),
    BUY_GAME_VIP(15, false, "购买体感游戏会员"),
    BUY_APP_VIP(16, false, "购买大会员"),
    BREATH_TRAINING(17, false, "呼吸训练");

    private final int value;
    /**
     * Set to true only for missions that this side reports itself; the commented entries are
     * false.
     */
    private final boolean proactivelyReport;
    private final String desc;

    PointMissionTypeEnum(int value, boolean proactivelyReport, String desc) {
        this.value = value;
        this.proactivelyReport = proactivelyReport;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public boolean isProactivelyReport() {
        return proactivelyReport;
    }

    /**
     * Unlike PayType.of, this returns null for an unknown value, so callers must check the result
     * before using it.
     */
    public static PointMissionTypeEnum getByType(int type) {
        for (PointMissionTypeEnum typeEnum : values()) {
            if (typeEnum.getValue() == type) {
                return typeEnum;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }
}
