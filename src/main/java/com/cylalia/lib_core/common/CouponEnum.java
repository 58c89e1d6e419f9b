/*
 * Enumerates coupon kinds, each with a numeric id, a display description and a short category
 * name; WATCH_FACE_MEMBER and PAID_WATCH_FACE share "DIAL".
 */
package com.cylalia.lib_core.common;

public enum CouponEnum {
    VIP_MEMBER(1,"大会员","VIP"),
    WATCH_FACE_MEMBER(2,"表盘会员","DIAL"),
    SENSOR_MEMBER(3,"体感会员","GAME"),
    PAID_WATCH_FACE(4,"付费表盘","DIAL"),
    THEME_SKIN(5,"主题皮肤","THEME"),
    ;



    private final int id;
    private final String description;
    private final String shortName;

    CouponEnum(int id, String description, String shortName) {
        this.id = id;
        this.description = description;
        this.shortName = shortName;
    }

    /**
     * 根据id获取枚举实例
     * @param id 数字id
     * @return 对应的枚举实例
     * @throws IllegalArgumentException 如果id不存在
     */
    public static CouponEnum getById(int id) {
        // Linear scan over the five constants; unlike PayType.of, an unmatched id throws instead
        // of returning a fallback.
        for (CouponEnum couponType : CouponEnum.values()) {
            if (couponType.getId() == id) {
                return couponType;
            }
        }
        throw new IllegalArgumentException("没有对应id的优惠券类型: " + id);
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Example: VIP_MEMBER prints as "1: " followed by its description.
     */
    @Override
    public String toString() {
        return id + ": " + description;
    }

}
