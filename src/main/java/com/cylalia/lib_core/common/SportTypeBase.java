package com.cylalia.lib_core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Sport categories, each carrying a fixed integer code. The code, not ordinal(), identifies a
 * sport, so reordering constants is harmless. Changing a number changes which constant that code
 * resolves to. Codes are sparse: 30 to 42 and 209 have no constant.
 */
public enum SportTypeBase {
    placeholder(0),

    //运动
    walkTraining(1),                     //步行训练(户外步行)
    runTraining(2),                      //跑步训练(户外跑步)
    runInsideTraining(3),                //跑步机训练(跑步机)
    climbingTraining(4),                     //攀岩训练（户外休闲）
    crossRunTraining(5),                     //越野跑训练(户外运动)
    halfHorseTraining(6),                    //半程马拉松训练(户外运动)
    marathonTraining(7),                     //马拉松训练(户外运动)
    jumpRopeTraining(8),                     //跳绳训练(跳绳)
    badmintonTraining(9),                    //羽毛球训练(羽毛球)
    basketballTraning(10),                    //篮球训练(篮球)
    cyclingTraining(11),                     //骑行训练(户外骑行)
    skatingTraining(12),                     //轮滑冰训练(户外休闲)
    fitnessTraining(13),                     //健身训练(力量训练)
    yogaTraining(14),                        //瑜伽训练(专项运动)
    tennisTraining(15),                      //网球训练(专项运动)
    pingpongTraining(16),                    //乒乓训练(专项运动)
    footballTraining(17),                    //足球训练(专项运动)
    swimmingTraining(18),                    //游泳训练(泳池游泳)
    sexTraining(19),                     //性爱训练
    indoorRidingTraining(20),                //室内骑行训练(椭圆机)
    indoorWalkingTraining(21),               //室内步行训练(跑步机)
    freeTraining(22),                        //自由训练(室内休闲)
    ellipticalMachineTraining(23),                   //椭圆机训练
    floorExerciseTraining(24),                          //地面练习训练(健身)
    weightlifting(25),                 //举重训练(健身)
    baseball(26),                      //棒球(专项运动)
    rugby(27),                         //橄榄球(专项运动)
    hockey(28),                        //曲棍球(专项运动)
    openingAndClosingJump(29),               //开合跳(室内休闲)


    /**
     * Codes jump from 29 to 43 here, so fromVal resolves any of 30 to 42 to sportOther.
     */
    outdoorrunning(43), //户外跑步
    walking(44), //健走
    treadmill(45), //跑步机跑步
    indoorwalking(46), //跑步机健走
    trailrunning(47), //越野跑
    walk(48), //步行
    playgroundrunning(49), //操场跑
    outdoorcycling(50), //户外自行车
    indoorcycling(51), //室内自行车
    mountainbike(52), //山地自行车
    bmx(53), //BMX
    swimmingpool(54), //泳池游泳
    openwaterswimming(55), //公开水域游泳
    butterfly(56), //蝶泳
    synchronizedswimming(57), //花样游泳
    mountaineering(58), //登山
    outdoorhiking(59), //户外徒步
    orienteering(60), //定向运动
    rockclimbing(61), //攀岩
    fishing(62), //垂钓
    hunt(63), //打猎
    skateboard(64), //滑板
    rollerskating(65), //轮滑
    parkour(66), //跑酷
    atv(67), //全地形车
    motocross(68), //越野车
    ellipticalmachine(69), //椭圆机
    rowingmachine(70), //划船机
    stairclimber(71), //爬楼机
    stepper(72), //踏步机
    spinningbike(73), //动感单车
    indoorfitness(74), //室内健身
    mixedaerobic(75), //混合有氧
    crosstraining(76), //交叉训练
    aerobics(77), //有氧操
    groupgymnastics(78), //团体操
    kickboxing(79), //搏击操
    strengthtraining(80), //力量训练
    steptraining(81), //踏板训练
    coretraining(82), //核心训练
    flexibilitytraining(83), //柔韧性训练
    freetraining(84), //自由训练
    highintensityintervaltraining(85), //高强度间歇性训练
    yoga(86), //瑜伽
    pilates(87), //普拉提
    gymnastics(88), //体操
    horizontalbar(89), //单杆
    parallelbars(90), //双杠
    battlerope(91), //战绳
    stretch(92), //拉伸
    squaredance(93), //广场舞
    ballroomdancing(94), //交谊舞
    bellydance(95), //肚皮舞
    ballet(96), //芭蕾舞
    hiphop(97), //嘻哈
    zumba(98), //尊巴
    latin(99), //拉丁
    jazz(100), //爵士
    hiphopdance(101), //街舞
    poledancing(102),
    breakdance(103), //霹雳舞
    folkdance(104), //民族舞
    dance(105), //舞蹈
    moderndance(106), //现代舞
    disco(107), //迪斯科
    tapdance(108), //踢踏舞
    boxing(109), //拳击
    wrestling(110), //摔跤
    martialarts(111), //武术
    taichi(112), //太极拳
    muaythai(113), //泰拳
    judo(114), //柔道
    taekwondo(115), //跆拳道
    karate(116), //空手道
    freesparring(117), //自由搏击
    swordsmanship(118), //剑道
    jujitsu(119), //柔术
    fencing(120), //击剑
    football(121), //足球
    beachfootball(122), //沙滩足球
    basketball(123), //篮球
    volleyball(124), //排球
    beachvolleyball(125), //沙滩排球
    baseball_n(126), //棒球
    softball(127), //垒球
    football_n(128), //橄榄球
    hockey_n(129), //曲棍球
    pingpong(130), //乒乓球
    badminton(131), //羽毛球
    tennis(132), //网球
    golfswing(133), //高尔夫
    squash(134), //壁球
    doorkick(135), //门球
    cricket(136), //板球
    handball(137), //手球
    bowling(138), //保龄球
    polo(139), //马球
    waSnowmobilingllball(140), //墙球
    billiards(141), //台球
    takraw(142), //藤球
    dodgeball(143), //躲闪球
    waterpolo(144), //水球
    puck(145), //冰球
    shuttlecock(146), //毽球
    indoorsoccer(147), //室内足球
    sandbag(148), //沙包
    bocce(149), //滚球
    jaiball(150), //甲球
    floorball(151), //曲棍球
    outdoorboating(152), //户外划艇
    sailing(153), //航海
    kayak(154), //皮艇
    rowing(155), //赛艇
    dragonboat(156), //龙舟
    surf(157), //冲浪
    kitesurfing(158), //风筝冲浪
    paddleboard(159), //桨板
    indoorsurfing(160), //室内冲浪
    drifting(161), //漂流
    waterskiing(162), //水上滑板
    snorkeling(163), //浮潜
    skis(164), //滑雪
    snowboard(165), //滑雪板
    alpineskiing(166), //高山滑雪
    crosscountryskiing(167), //越野滑雪
    directionalski(168), //定向越野滑雪
    biathlon(169), //冬季两项
    outdoorskating(170), //户外滑冰
    indoorskating(171), //室内滑冰
    curling(172), //冰壶
    snowmobile(173), //雪地摩托
    sled(174), //雪橇
    snowmobiling(175), //越野雪地摩托
    snowshoeing(176), //雪鞋
    hulahoop(177), //呼啦圈
    frisbee(178), //飞盘
    darts(179), //飞镖
    flyakite(180), //放风筝
    tugofwar(181), //拔河
    esports(182), //电竞
    stroller(183), //推车
    swing(184), //悠荡
    shuffleboard(185), //沙狐球
    tablesoccer(186), //桌上足球
    somatosensorygame(187), //体感游戏
    internationalchess(188), //国际象棋
    checkers(189), //跳棋
    go(190), //围棋
    bridge(191), //桥牌
    boardgame(192), //棋牌
    triathlon(193), //铁人三项
    compoundmovement(194), //复合动作
    jumprope(195), //跳绳
    archery(196), //射箭
    equestriansports(197), //马术运动
    climbstairs(198), //爬楼梯
    drive(199), //开车
    fitness(200), //健身
    puzzleSport(201), //益智运动
    mountainBiking(202), //山地骑车
    outdoorWalking(203), //户外走路
    pushUp(204), //俯卧撑
    sitUp(205), //仰卧起坐
    freeMovement(206), //自由运动
    kickingShuttlecock(207), //踢毽子
    finSwimming(208), //蹼泳
    /**
     * 209 is unassigned; course takes 210.
     */
    course(210), //动作课程
    aerobicTraining(211), //有氧训练
    fitnessTraining_n(212), //健身训练
    teamTraining(213), //团队训练

    aiTraining(214), //AI健身教练
    triathlonSwimming(215), //铁人三项-游泳
    triathlonFirstTransition(216), //铁人三项-第一切换
    triathlonCycling(217), //铁人三项-骑行
    triathlonSecondTransition(218), //铁人三项-第二切换
    triathlonRunning(219), //铁人三项-跑步
    trainingPlanRunning(220), //训练课-跑步
    trainingPlanCycling(221), //训练课-骑行
    trainingPlanSwimming(222), //训练课-游泳

    trackAndField(223), //田径运动
    physicalTraining(224), //体育训练
    trampoline(225), //跳跳床
    horseRiding(226), //骑马
    gliding(227), //滑翔
    parachuting(228), //跳伞
    bungeeJumping(229), //蹦极
    figureSkating(230), //花样滑冰
    shotPut(231), //推铅球
    longJump(232), //跳远
    highJump(233), //跳高
    shooting(234), //射击
    freeSparring_n(235), //自由搏击
    dumbbell(236), //哑铃
    sportYogaBall(237), //瑜伽球
    absStrengthening(238), //腹肌强化
    sitWakeUp(239), //仰卧起坐
    waistlineTraining(240), //腰线训练
    chestBackWorkout(241), //胸背练习
    lowerBodyTraining(242), //下半身训练

    /**
     * sportOther (243) is the fallback fromVal returns for unknown codes. Renumbering or removing
     * it changes what every unmatched code resolves to.
     */
    sportOther(243), //其他运动
    sportTraditionalStrengthTrain(244), //传统力量训练
    sportPickleball(245), //匹克球
    sportOutdoorFootball(246), //户外足球
    sportBalletBodyShaping(247), //芭蕾塑形
    sportOutdoorBicycle(248), //户外自行车
    sportIndoorBicycle(249), //室内自行车
    sportMultisport(250), //多运动
    sportWallball(251), //墙球
    sportLacrosse(252), //长曲棍球
    sportAustralianFootball(253), //澳式足球
    sportAmericanFootball(254), //美式足球
    sportGolf(255), //高尔夫
    sportIndoorRowing(256), //室内划船
    sportRowing(257), //划船
    sportFitnessGames(258), //健身游戏
    sportFunctionalStrengthTraining(259), //功能性力量训练
    sportClimbingStairs(260), //爬楼梯
    sportFoamShaftFasciaRelease(261), //泡沫轴筋膜松动
    sportIndoorRunning(262), //室内跑步
    sportOutdoorHockey(263), //户外曲棍球
    sportIndoorHockey(264), //室内曲棍球
    sportFlexibility(265), //柔韧
    sportHandcart(266), //手推车
    sportWaterFitness(267), //水中健身
    sportWaterSports(268), //水上运动
    sportSoothingMeditationExercises(269), //舒缓冥想练习
    sportPedalTraining(270), //踏板训练
    sportSocialDance(271), //社交性舞蹈
    sportLeisureSports(272), //休闲运动
    sportSnowSports(273), //雪上运动
    sportOpenWaterSwimming(274), //开放水域游泳
    sportTidyUpAndRelax(275), //整理放松

    /**
     * other (999) is a distinct entry. fromVal returns it only for exactly 999, never as the
     * fallback.
     */
    other(999);

    /**
     * Code-to-constant index, filled once in the static block below and only read afterwards.
     */
    private static final Map<Integer, SportTypeBase> map = new HashMap<>();

    static {
        // This fill runs in a static block, not in the constructor, because enum constants are
        // created before the enum's other static fields are initialized; map would still be null
        // inside the constructor. Each code must be unique. A second constant with the same number
        // replaces the earlier one here, and fromVal would then never return the earlier constant.
        for (SportTypeBase legEnum : SportTypeBase.values()) {
            map.put(legEnum.val, legEnum);
        }
    }

    /**
     * Assigned only by the constructor.
     */
    private int val;


    SportTypeBase(int val) {
        this.val = val;
    }

    /**
     * Looks up a constant by its integer code. Any code without a constant, negative ones
     * included, gives sportOther rather than null, so the result never needs a null check.
     * Example: fromVal(30) gives sportOther and fromVal(0) gives placeholder.
     */
    public static SportTypeBase fromVal(int leg) {
        SportTypeBase e = map.get(leg);
        return e != null ? e : SportTypeBase.sportOther;
    }

    /**
     * Returns the integer code, e.g. 243 for sportOther; passing it back to fromVal yields the
     * same constant.
     */
    public int getVal() {
        return val;
    }
}
