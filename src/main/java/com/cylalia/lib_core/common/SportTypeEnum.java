package com.cylalia.lib_core.common;

/**
 * Parallel set of sport codes. Every value here matches the SportTypeBase constant with the same
 * number, e.g. 13 is FITNESS_TRAINING here and fitnessTraining there. This enum stops at 210 and
 * has no lookup by code and no fallback for unknown values. A sport added to both enums needs the
 * same number in each to keep them aligned.
 */
public enum SportTypeEnum {
    /**
     * Code 0, matching placeholder in SportTypeBase.
     */
    PLACEHOLDER(0),
    WALK_TRAINING(1), //步行训练
    RUN_TRAINING(2), //跑步训练
    RUN_INSIDE_TRAINING(3), //跑步机训练
    CLIMBING_TRAINING(4), //攀岩训练
    CROSS_RUN_TRAINING(5), //越野跑训练
    HALF_HORSE_TRAINING(6), //半程马拉松训练
    MARATHON_TRAINING(7), //全程马拉松训练
    JUMP_ROPE_TRAINING(8), //跳绳训练
    BADMINTON_TRAINING(9), //羽毛球训练
    BASKETBALL_TRAINING(10), //篮球训练
    CYCLING_TRAINING(11), //骑行训练
    SKATING_TRAINING(12), //轮滑冰训练
    FITNESS_TRAINING(13), //健身训练
    YOGA_TRAINING(14), //瑜伽训练
    TENNIS_TRAINING(15), //网球训练
    PINGPONG_TRAINING(16), //乒乓球训练
    FOOTBALL_TRAINING(17), //足球训练
    SWIMMING_TRAINING(18), //游泳训练
    SEX_TRAINING(19), //性爱训练
    INDOOR_RIDING_TRAINING(20), //室内骑行训练
    INDOOR_WALKING_TRAINING(21), //室内步行训练
    FREE_TRAINING(22), //自由训练
    ELLIPTICAL_MACHINE_TRAINING(23), //椭圆机训练
    FLOOR_EXERCISE_TRAINING(24), //地面练习训练
    WEIGHTLIFTING(25), //举重训练
    BASEBALL(26), //棒球
    RUGBY(27), //橄榄球
    HOCKEY(28), //曲棍球
    OPENING_AND_CLOSING_JUMP(29), //开合跳


    /**
     * Codes 30 to 42 are unassigned, as in SportTypeBase.
     */
    OUTDOOR_RUNNING(43), //户外跑步
    WALKING(44), //健走
    TREADMILL(45), //跑步机跑步
    INDOOR_WALKING(46), //跑步机健走
    TRAIL_RUNNING(47), //越野跑
    WALK(48), //步行
    PLAYGROUND_RUNNING(49), //操场跑
    OUTDOOR_CYCLING(50), //户外自行车
    INDOOR_CYCLING(51), //室内自行车
    MOUNTAIN_BIKE(52), //山地自行车
    BMX(53), //BMX
    SWIMMING_POOL(54), //泳池游泳
    OPEN_WATER_SWIMMING(55), //公开水域游泳
    BUTTERFLY(56), //蝶泳
    SYNCHRONIZED_SWIMMING(57), //花样游泳
    MOUNTAINEERING(58), //登山
    OUTDOOR_HIKING(59), //户外徒步
    ORIENTEERING(60), //定向运动
    ROCK_CLIMBING(61), //攀岩
    FISHING(62), //垂钓
    HUNT(63), //打猎
    SKATEBOARD(64), //滑板
    ROLLER_SKATING(65), //轮滑
    PARKOUR(66), //跑酷
    ATV(67), //全地形车
    MOTOCROSS(68), //越野车
    ELLIPTICAL_MACHINE(69), //椭圆机
    ROWING_MACHINE(70), //划船机
    STAIR_CLIMBER(71), //爬楼机
    STEPPER(72), //踏步机
    SPINNING_BIKE(73), //动感单车
    INDOOR_FITNESS(74), //室内健身
    MIXED_AEROBIC(75), //混合有氧
    CROSS_TRAINING(76), //交叉训练
    AEROBICS(77), //有氧操
    GROUP_GYMNASTICS(78), //团体操
    KICKBOXING(79), //搏击操
    STRENGTH_TRAINING(80), //力量训练
    STEP_TRAINING(81), //踏板训练
    CORE_TRAINING(82), //核心训练
    FLEXIBILITY_TRAINING(83), //柔韧性训练
    /**
     * Suffixes such as _2 and _3 keep these names apart from the constants in 1 to 29, e.g.
     * FREE_TRAINING (22) and FREE_TRAINING_2 (84); the codes themselves stay distinct.
     */
    FREE_TRAINING_2(84), //自由训练（第二）
    HIGH_INTENSITY_INTERVAL_TRAINING(85), //高强度间歇性训练
    YOGA_2(86), //瑜伽(第二)
    PILATES(87), //普拉提
    GYMNASTICS(88), //体操
    HORIZONTAL_BAR(89), //单杆
    PARALLEL_BARS(90), //双杠
    BATTLE_ROPE(91), //战绳
    STRETCH(92), //拉伸
    SQUARE_DANCE(93), //广场舞
    BALLROOM_DANCING(94), //交谊舞
    BELLY_DANCE(95), //肚皮舞
    BALLET(96), //芭蕾舞
    HIP_HOP(97), //嘻哈
    ZUMBA(98), //尊巴
    LATIN(99), //拉丁
    JAZZ(100), //爵士
    HIP_HOP_DANCE(101), //街舞
    POLE_DANCING(102), //钢管舞
    BREAKDANCE(103), //霹雳舞
    FOLK_DANCE(104), //民族舞
    DANCE(105), //舞蹈
    MODERN_DANCE(106), //现代舞
    DISCO(107), //迪斯科
    TAP_DANCE(108), //踢踏舞
    BOXING(109), //拳击
    WRESTLING(110), //摔跤
    MARTIAL_ARTS(111), //武术
    TAI_CHI(112), //太极拳
    MUAY_THAI(113), //泰拳
    JUDO(114), //柔道
    TAEKWONDO(115), //跆拳道
    KARATE(116), //空手道
    FREE_SPARRING(117), //自由搏击
    SWORDSMANSHIP(118), //剑道
    JUJITSU(119), //柔术
    FENCING(120), //击剑
    FOOTBALL_2(121), //足球
    BEACH_FOOTBALL(122), //沙滩足球
    BASKETBALL_2(123), //篮球
    VOLLEYBALL(124), //排球
    BEACH_VOLLEYBALL(125), //沙滩排球
    BASEBALL_2(126), //棒球
    SOFTBALL(127), //垒球
    FOOTBALL_3(128), //橄榄球
    HOCKEY_2(129), //曲棍球
    PING_PONG(130), //乒乓球
    BADMINTON_2(131), //羽毛球
    TENNIS_2(132), //网球
    GOLF_SWING(133), //高尔夫
    SQUASH(134), //壁球
    DOOR_KICK(135), //门球
    CRICKET(136), //板球
    HANDBALL(137), //手球
    BOWLING(138), //保龄球
    POLO(139), //马球
    WALL_BALL(140), //墙球
    BILLIARDS(141), //台球
    TAKRAW(142), //藤球
    DODGEBALL(143), //躲闪球
    WATER_POLO(144), //水球
    PUCK(145), //冰球
    SHUTTLECOCK(146), //毽球
    INDOOR_SOCCER(147), //室内足球
    SANDBAG(148), //沙包
    BOCCE(149), //滚球
    JAIBALL(150), //甲球
    FLOORBALL(151), //曲棍球
    OUTDOOR_BOATING(152), //户外划艇
    SAILING(153), //航海
    KAYAK(154), //皮艇
    ROWING(155), //赛艇
    DRAGON_BOAT(156), //龙舟
    SURF(157), //冲浪
    KITESURFING(158), //风筝冲浪
    PADDLE_BOARD(159), //桨板
    INDOOR_SURFING(160), //室内冲浪
    DRIFTING(161), //漂流
    WATERSKIING(162), //水上滑板
    SNORKELING(163), //浮潜
    SKIS(164), //滑雪
    SNOWBOARD(165), //滑雪板
    ALPINE_SKIING(166), //高山滑雪
    CROSS_COUNTRY_SKIING(167), //越野滑雪
    DIRECTIONAL_SKI(168), //定向越野滑雪
    BIATHLON(169), //冬季两项
    OUTDOOR_SKATING(170), //户外滑冰
    INDOOR_SKATING(171), //室内滑冰
    CURLING(172), //冰壶
    SNOWMOBILE(173), //雪地摩托
    SLED(174), //雪橇
    SNOWMOBILING(175), //越野雪地摩托
    SNOWSHOEING(176), //雪鞋
    HULAHOOP(177), //呼啦圈
    FRISBEE(178), //飞盘
    DARTS(179), //飞镖
    FLY_A_KITE(180), //放风筝
    TUG_OF_WAR(181), //拔河
    ESPORTS(182), //电竞
    STROLLER(183), //推车
    SWING(184), //悠荡
    SHUFFLEBOARD(185), //沙狐球
    TABLE_SOCCER(186), //桌上足球
    SOMATOSENSORY_GAME(187), //体感游戏
    INTERNATIONAL_CHESS(188), //国际象棋
    CHECKERS(189), //跳棋
    GO(190), //围棋
    BRIDGE(191), //桥牌
    BOARD_GAME(192), //棋牌

    TRIATHLON(193), //铁人三项
    COMPOUND_MOVEMENT(194), //复合动作


    JUMP_ROPE(195), //跳绳
    ARCHERY(196), //射箭
    EQUESTRIAN_SPORTS(197), //骑马运动
    CLIMB_STAIRS(198), //爬楼梯
    DRIVE(199), //开车
    FITNESS(200), //健身
    PUZZLESPORT(201), //益智运动
    MOUNTAINBIKING(202), //山地骑车
    OUTDOORWALKING(203), //户外走路
    PUSH_UP(204), //俯卧撑
    SIT_UP(205), //仰卧起坐
    FREE_MOVEMENT(206), //自由运动
    KICKING_SHUTTLECOCK(207), //踢毽子
    FIN_SWIMMING(208), //脚蹼游泳
    /**
     * 209 is skipped. Codes from 211 upward exist only in SportTypeBase.
     */
    COURSE(210), //课程


    /**
     * This lone semicolon ends the constant list, and new constants go above it. The trailing
     * comma after COURSE is legal Java.
     */
    ;


    /**
     * Final, so each constant's code is fixed once constructed.
     */
    private final int value;

    SportTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
