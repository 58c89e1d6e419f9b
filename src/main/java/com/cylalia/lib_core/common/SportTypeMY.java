/*
 * Defines the sport codes as integers (0 to 127, plus 253, 254 and 255), each held by one
 * constant. It also converts a raw code into a SportTypeEnum value. conversionSportType first
 * scans the constants for one whose getValue equals the given int, then maps that constant through
 * a switch. A code with no constant, and a constant with no case, both end up as
 * SportTypeEnum.WALK_TRAINING. Several codes share a single target, so a converted value cannot be
 * turned back into the code it came from.
 */
package com.cylalia.lib_core.common;

/**
 * The int passed to each constant is the code that conversionSportType matches, not the ordinal.
 * The two agree from WALKING through AUTO_RACING, because those are declared in order starting at
 * 0. They do not agree for the last three constants.
 */
public enum SportTypeMY {
    /**
     * 0，步行
     */
    WALKING(0),
    /**
     * 1，跑步
     */
    RUN(1),
    /**
     * 2,骑行
     */
    CYCLING(2),
    /**
     * 3, 跳绳
     */
    SKIPPING(3),
    /**
     * 4, 羽毛球
     */
    BADMINTON(4),
    /**
     * 5, 篮球
     */
    BASKETBALL(5),
    /**
     * 6, 足球
     */
    FOOTBALL(6),
    /**
     * 7, 游泳
     */
    SWIMMING(7),
    /**
     * 8,登山
     */
    HIKING(8),
    /**
     * 9,网球
     */
    TENNIS(9),

    /**
     * 10 橄榄球
     */
    RUGBY(10),
    /**
     * 11 高尔夫
     */
    GOLF(11),
    /**
     * 12 瑜伽
     */
    YOGA(12),
    /**
     * 13 健身操
     */
    WORKOUT(13),
    /**
     * 14,舞蹈
     */
    DANCE(14),
    /**
     * 15 棒球
     */
    BASEBALL(15),
    /**
     * 16,椭圆机
     */
    ELLIPTICAL(16),
    /**
     * 17 ,室内骑行
     */
    INDOORCYCLING(17),
    /**
     * 18, 训练
     */
    TRAINING(18),
    /**
     * 19 划船机
     */
    ROWINGMACHINE(19),
    /**
     * 20 越野跑
     */
    TRAILRUN(20),
    /**
     * 21 滑雪
     */
    SKI(21),
    /**
     * 22 保龄球
     */
    BOWLING(22),
    /**
     * 23 哑铃
     */
    DUMBBELLS(23),
    /**
     * 24 仰卧起坐
     */
    SIT_UPS(24),
    /**
     * 25 徒步
     */
    ONFOOT(25),
    /**
     * 26 室内步行
     */
    INDOORWALK(26),
    /**
     * 27 室内跑步
     */
    INDOORRUN(27),

    /**
     * 28 板球
     */
    CRICKET(28),
    /**
     * 29 卡巴迪
     */
    KABADDI(29),
    /**
     * 30 GPS步行
     */
    GPS_WALKING(30),
    /**
     * 31 GPS跑步
     */
    GPS_RUN(31),
    /**
     * 32 GPS骑行
     */
    GPS_CYCLING(32),
    /**
     * 33 GPS越野跑
     */
    GPS_TRAILRUN(33),
    /**
     * 34 GPS 徒步
     */
    GPS_ONFOOT(34),
    /**
     * 35 航海
     */
    SAILING(35),
    /**
     * 36 水球
     */
    WATER_POLO(36),
    /**
     * 37 其他水上运动
     */
    OTHER_WATER_SPORTS(37),
    /**
     * 38 桨板
     */
    PADDLE_BOARDING(38),
    /**
     * 39 水上滑雪
     */
    WATER_SKIING(39),
    /**
     * 40 皮划艇
     */
    KAYAKING(40),
    /**
     * 41 漂流
     */
    RAFTING(41),
    /**
     * 42 划船
     */
    ROWING(42),
    /**
     * 43 摩托艇
     */
    POWERBOATING(43),
    /**
     * 44 蹼泳
     */
    FINSWIMMING(44),
    /**
     * 45 潜水
     */
    DIVING(45),

    /**
     * 46 花样游泳
     */
    ARTISTIC_SWIMMING(46),
    /**
     * 47 浮潜
     */
    SNORKELING(47),
    /**
     * 48 风筝冲浪
     */
    KITESURFING(48),
    /**
     * 49 开放水域游泳
     */
    OPEN_WATER_SWIM(49),


    /**
     * 50	攀岩	ROCK_CLIMBING
     */
    ROCK_CLIMBING(50),

    /**
     * 51	滑板	SKATEBOARD
     */
    SKATEBOARDING(51),

    /**
     * 52	轮滑	ROLLER_SKATING
     */
    ROLLER_SKATING(52),

    /**
     * 53	跑酷	PARKOUR
     */
    PARKOUR(53),

    /**
     * 54	沙滩车	ATV
     */
    ATV(54),


    /**
     * 55	滑翔伞	PARAGLIDING
     */
    PARAGLIDING(55),


    /**
     * 56	铁人三项	TRIATHLON
     */
    TRIATHLON(56),

    /**
     * 57	登台机	STAIR_CLIMBER
     */
    STAIR_CLIMBER(57),

    /**
     * 58	攀爬	STAIR_CLIMBING
     */
    STAIR_CLIMBING(58),

    /**
     * 59	步进器	STEPPER
     */
    STEPPER(59),


    /**
     * 60	核心训练	CORE_TRAINING
     */
    CORE_TRAINING(60),

    /**
     * 61	柔韧性	FLEXIBILITY
     */
    FLEXIBILITY(61),

    /**
     * 62	普拉提	PILATES
     */
    PILATES(62),

    /**
     * 63	体操	GYMNASTICS
     */
    GYMNASTICS(63),

    /**
     * 64	伸展	STRETCHING
     */
    STRETCHING(64),

    /**
     * 65	力量	STRENGTH
     */
    STRENGTH(65),

    /**
     * 66	交叉训练	CROSS_TRAINING
     */
    CROSS_TRAINING(66),


    /**
     * 67	有氧运动	AEROBICS
     */
    AEROBICS(67),

    /**
     * 68	物理	PHYSICAL
     */
    PHYSICAL_TRAINING(68),

    /**
     * 69 墙球
     */
    WALL_BALL(69),

    /**
     * 70 杠铃
     */
    BARBELL(70),

    /**
     * 71 硬拉
     */
    DEADLIFT(71),

    /**
     * 72 上身
     */
    UPPERBODY(72),

    /**
     * 73 功能性训练
     */
    FUNCTIONAL_TRAINING(73),

    /**
     *   74 波比跳
     */
    BURPEE(74),

    /**
     * 75 后背
     */
    BACK(75),

    /**
     * 76 下半身
     */
    LOWER_BODY(76),

    /**
     * 77 腹肌
     */
    ABS(77),

    /**
     * 78 HIIT
     */
    HIIT(78),

    /**
     * 79	举重	WEIGHTLIFTING
     */
    WEIGHTLIFTING(79),
    /***
     * 80 健身、运动广场舞
     */
    SQUARE_DANCING(80),

    /***
     * 81 肚皮舞
     */
    BELLY_DANCE(81),

    /***
     * 82 芭蕾舞
     */
    BALLET(82),

    /**
     * 83	尊巴	ZUMBA
     */
    ZUMBA(83),

    /**
     *  84	拉丁舞	Latin
     */
    LATIN_DANCE(84),

    /**
     * 85 嘻哈舞
     */
    STREET_DANCE(85),

    /**
     *  86	民族舞	Folk dance
     */
    FOLK_DANCE(86),

    /**
     *  87	爵士舞	Jazz
     */
    JAZZ_DANCE(87),

    /**
     *  88	拳击	BOXING
     */
    BOXING(88),

    /**
     *  89	摔跤	WRESTLING
     */
    WRESTLING(89),

    /**
     * 90 武术
     */
    MARTIAL_ARTS(90),

    /**
     * 91 太极拳
     */
    TAI_CHI(91),

    /**
     * 92 泰拳
     */
    MUAY_THAI(92),

    /**
     * 93 柔道
     */
    JUDO(93),

    /**
     * 94 跆拳道
     */
    TAEKWONDO(94),

    /**
     * 95 空手道
     */
    KARATE(95),

    /**
     * 96 自由搏击
     */
    KICKBOXING(96),

    /**
     * 97	击剑	FENCING
     */
    FENCING(97),

    /**
     * 98	剑道	KENDO
     */
    KENDO(98),

    /**
     * 99	排球	VOLLEYBALL
     */
    VOLLEYBALL(99),


    /**
     * 100	垒球	SOFTBALL
     */
    SOFTBALL(100),

    /**
     * 101	曲棍球	HOCKEY
     */
    HOCKEY(101),

    /**
     * 102	乒乓球	TABLE_TENNIS
     */
    TABLE_TENNIS(102),

    /**
     * 103	手球	HANDBALL
     */
    HANDBALL(103),

    /**
     * 104	壁球	SQUASH
     */
    SQUASH(104),


    /**
     * 105	台球	BILLIARDS
     */
    BILLIARDS(105),

    /**
     * 106	毽球	SHUTTLECOCK
     */
    SHUTTLECOCK(106),

    /**
     * 107	沙滩足球	BEACH_SOCCER
     */
    BEACH_SOCCER(107),


    /**
     * 108	沙滩排球	BEACH_VOLLEYBALL
     */
    BEACH_VOLLEYBALL(108),

    /**
     * 109	藤球	TAKRAW
     */
    SEPAK_TAKRAW(109),


    /**
     * 110	滑冰	ICE_SKATING
     */
    ICE_SKATING(110),

    /**
     * 111	冰壶	CURLING
     */
    CURLING(111),

    /**
     * 112	其他冬季运动	OTHER_WINTER_SPORTS
     */
    OTHER_WINTER_SPORTS(112),

    /**
     * 113	雪摩	SNOWMOBILE
     */
    SNOWMOBILE(113),

    /**
     * 114	冰球	ICE_HOCKEY
     */
    ICE_HOCKEY(114),

    /**
     * 115	雪车	BOBSLEIGH
     */
    BOBSLEIGH(115),

    /**
     * 116	雪撬	SLEDDING
     */
    SLEDDING(116),


    /**
     * 117	射箭	ARCHERY
     */
    ARCHERY(117),

    /**
     * 118	飞镖	DARTS
     */
    DARTS(118),

    /**
     * 119	拔河	TUG_OF_WAR
     */
    TUG_OF_WAR(119),

    /**
     * 120 呼啦圈
     */
    HULA_HOOP(120),

    /**
     * 121 放风筝
     */
    KITE_FLYING(121),

    /**
     * 122 家居骑行
     */
    HOUSE_RIDING(122),

    /**
     * 123 飞盘
     */
    FRISBEE(123),

    /**
     * 124 钓鱼
     */
    FISHING(124),

    /**
     * 125 马术
     */
    EQUESTRIAN_SPORTS(125),

    /**
     * 126 田径
     */
    ATHLETICS(126),
    /**
     * 127	赛车	AUTO_RACING
     */
    AUTO_RACING(127),
    /**
     * These three codes sit apart from the 0 to 127 sport range, with unused codes in between.
     * Their ordinals are 128, 129 and 130, while getValue gives 253, 254 and 255, so storing
     * ordinal() in place of getValue() would not round-trip them. They have no sport case in
     * conversionSportType and map to WALK_TRAINING.
     */
    PROCEED(253),
    PAUSE(254),
    END(255);

    /**
     * Set once per constant in the constructor. It is the only state the enum carries, and it is
     * the value compared during the search in conversionSportType.
     */
    private final int value;


    /**
     * Enum constructors are implicitly private, so the constants above are the complete set of
     * codes. Nothing checks codes for duplicates; the search takes the first constant in
     * declaration order if two ever share a code. The current codes are all distinct.
     */
    SportTypeMY(int i) {
        this.value = i;
    }

    /**
     * For WALKING through AUTO_RACING this equals ordinal(); for PROCEED, PAUSE and END it does
     * not.
     */
    public int getValue() {
        return value;
    }

    /**
     * Never returns null. An unknown code such as 128 or -1 gives WALK_TRAINING, and so does a
     * known code whose constant has no case, so WALK_TRAINING does not prove the input was a walk.
     * Example: 31 is found as GPS_RUN and returns RUN_TRAINING, the same result as 1 (RUN).
     */
    public static SportTypeEnum conversionSportType(int sportType) {
        SportTypeMY typeMy = null;

        // values() returns a new array on every call, and the scan is linear over the 131
        // constants. Each conversion therefore costs up to 131 comparisons; the break stops at the
        // first equal code.
        for (SportTypeMY t : SportTypeMY.values()) {
            if (t.getValue() == sportType) {
                typeMy = t;
                break;
            }
        }

        // This guard is required, not just a shortcut: a switch on a null enum reference throws
        // NullPointerException before any case or default is reached.
        if (typeMy == null) {
            return SportTypeEnum.WALK_TRAINING;
        }

        // The mapping is many-to-one. HIKING, ONFOOT and GPS_ONFOOT all give OUTDOOR_HIKING, and
        // WORKOUT and TRAINING both give FREE_TRAINING. Each GPS_ constant gives the same target
        // as its plain counterpart, except GPS_WALKING.
        switch (typeMy) {
            case RUN:
                return SportTypeEnum.RUN_TRAINING;
            case CYCLING:
                return SportTypeEnum.CYCLING_TRAINING;
            case TENNIS:
                return SportTypeEnum.TENNIS_TRAINING;
            case FOOTBALL:
                return SportTypeEnum.FOOTBALL_TRAINING;
            case BASKETBALL:
                return SportTypeEnum.BASKETBALL_TRAINING;
            case BADMINTON:
                return SportTypeEnum.BADMINTON_TRAINING;
            case SKIPPING:
                return SportTypeEnum.JUMP_ROPE_TRAINING;
            // Same target as the fallback, so a walking code and an unrecognised code produce
            // identical results.
            case WALKING:
                return SportTypeEnum.WALK_TRAINING;
            case SWIMMING:
                return SportTypeEnum.SWIMMING_TRAINING;
            case HIKING:
                return SportTypeEnum.OUTDOOR_HIKING;
            // RUGBY goes to FOOTBALL_3 rather than FOOTBALL_TRAINING, which FOOTBALL uses, so the
            // two sports stay distinct in the result.
            case RUGBY:
                return SportTypeEnum.FOOTBALL_3;
            case GOLF:
                return SportTypeEnum.GOLF_SWING;
            case YOGA:
                return SportTypeEnum.YOGA_TRAINING;
            case WORKOUT:
                return SportTypeEnum.FREE_TRAINING;
            case DANCE:
                return SportTypeEnum.DANCE;
            case BASEBALL:
                return SportTypeEnum.BASEBALL_2;
            case ELLIPTICAL:
                return SportTypeEnum.ELLIPTICAL_MACHINE_TRAINING;
            case INDOORCYCLING:
                return SportTypeEnum.INDOOR_RIDING_TRAINING;
            case TRAINING:
                return SportTypeEnum.FREE_TRAINING;
            case ROWINGMACHINE:
                return SportTypeEnum.ROWING_MACHINE;
            case TRAILRUN:
                return SportTypeEnum.TRAIL_RUNNING;
            case SKI:
                return SportTypeEnum.SKIS;
            case BOWLING:
                return SportTypeEnum.BOWLING;
            // DUMBBELLS shares the WEIGHTLIFTING target with the WEIGHTLIFTING constant (79)
            // further down.
            case DUMBBELLS:
                return SportTypeEnum.WEIGHTLIFTING;
            case SIT_UPS:
                return SportTypeEnum.SIT_UP;
            case ONFOOT:
                return SportTypeEnum.OUTDOOR_HIKING;
            case INDOORWALK:
                return SportTypeEnum.INDOOR_WALKING_TRAINING;
            case INDOORRUN:
                return SportTypeEnum.RUN_INSIDE_TRAINING;
            // KABADDI (29), declared between CRICKET and GPS_WALKING, has no case and reaches
            // default, returning WALK_TRAINING.
            case CRICKET:
                return SportTypeEnum.CRICKET;
            // WALKING gives WALK_TRAINING, but the GPS walking code goes to SportTypeEnum.WALKING,
            // a separate target. Codes 31 to 34 reuse the targets of RUN, CYCLING, TRAILRUN and
            // ONFOOT.
            case GPS_WALKING:
                return SportTypeEnum.WALKING;
            case GPS_RUN:
                return SportTypeEnum.RUN_TRAINING;
            case GPS_CYCLING:
                return SportTypeEnum.CYCLING_TRAINING;
            case GPS_TRAILRUN:
                return SportTypeEnum.TRAIL_RUNNING;
            case GPS_ONFOOT:
                return SportTypeEnum.OUTDOOR_HIKING;
            case SAILING:
                return SportTypeEnum.SAILING;
            case WATER_POLO:
                return SportTypeEnum.WATER_POLO;
            // OTHER_WATER_SPORTS and WATER_SKIING both return WATERSKIING, so code 37 cannot be
            // told apart from 39 after conversion.
            case OTHER_WATER_SPORTS:
                return SportTypeEnum.WATERSKIING;
            case PADDLE_BOARDING:
                return SportTypeEnum.PADDLE_BOARD;
            case WATER_SKIING:
                return SportTypeEnum.WATERSKIING;
            case KAYAKING:
                return SportTypeEnum.KAYAK;
            case RAFTING:
                return SportTypeEnum.DRIFTING;
            case ROWING:
                return SportTypeEnum.ROWING;
            case POWERBOATING:
                return SportTypeEnum.OUTDOOR_BOATING;
            case FINSWIMMING:
                return SportTypeEnum.FIN_SWIMMING;
            // DIVING (45) has no case, so it falls through to default and returns WALK_TRAINING.
            case ARTISTIC_SWIMMING:
                return SportTypeEnum.SYNCHRONIZED_SWIMMING;
            case SNORKELING:
                return SportTypeEnum.SNORKELING;
            case KITESURFING:
                return SportTypeEnum.KITESURFING;
            case OPEN_WATER_SWIM:
                return SportTypeEnum.OPEN_WATER_SWIMMING;
            case ROCK_CLIMBING:
                return SportTypeEnum.ROCK_CLIMBING;
            case SKATEBOARDING:
                return SportTypeEnum.SKATEBOARD;
            // ROLLER_SKATING and ICE_SKATING (110) both return SKATING_TRAINING.
            case ROLLER_SKATING:
                return SportTypeEnum.SKATING_TRAINING;
            case PARKOUR:
                return SportTypeEnum.PARKOUR;
            case ATV:
                return SportTypeEnum.ATV;
            case TRIATHLON:
                return SportTypeEnum.TRIATHLON;
            case STAIR_CLIMBER:
                return SportTypeEnum.STAIR_CLIMBER;
            case STAIR_CLIMBING:
                return SportTypeEnum.CLIMBING_TRAINING;
            case STEPPER:
                return SportTypeEnum.STEPPER;
            case CORE_TRAINING:
                return SportTypeEnum.CORE_TRAINING;
            case FLEXIBILITY:
                return SportTypeEnum.FLEXIBILITY_TRAINING;
            case PILATES:
                return SportTypeEnum.PILATES;
            case GYMNASTICS:
                return SportTypeEnum.GYMNASTICS;
            case STRETCHING:
                return SportTypeEnum.STRETCH;
            case STRENGTH:
                return SportTypeEnum.STRENGTH_TRAINING;
            case CROSS_TRAINING:
                return SportTypeEnum.CROSS_TRAINING;
            case AEROBICS:
                return SportTypeEnum.AEROBICS;
            case WALL_BALL:
                return SportTypeEnum.WALL_BALL;
            // Codes 68 and 70 to 78 (PHYSICAL_TRAINING, and BARBELL through HIIT) have no case in
            // this switch. They reach default and return WALK_TRAINING.
            case WEIGHTLIFTING:
                return SportTypeEnum.WEIGHTLIFTING;
            case SQUARE_DANCING:
                return SportTypeEnum.SQUARE_DANCE;
            case BELLY_DANCE:
                return SportTypeEnum.BELLY_DANCE;
            case BALLET:
                return SportTypeEnum.BALLET;
            case ZUMBA:
                return SportTypeEnum.ZUMBA;
            case LATIN_DANCE:
                return SportTypeEnum.LATIN;
            case STREET_DANCE:
                return SportTypeEnum.HIP_HOP;
            case FOLK_DANCE:
                return SportTypeEnum.FOLK_DANCE;
            case JAZZ_DANCE:
                return SportTypeEnum.JAZZ;
            case BOXING:
                return SportTypeEnum.BOXING;
            case WRESTLING:
                return SportTypeEnum.WRESTLING;
            case MARTIAL_ARTS:
                return SportTypeEnum.MARTIAL_ARTS;
            case TAI_CHI:
                return SportTypeEnum.TAI_CHI;
            case MUAY_THAI:
                return SportTypeEnum.MUAY_THAI;
            case JUDO:
                return SportTypeEnum.JUDO;
            case TAEKWONDO:
                return SportTypeEnum.TAEKWONDO;
            case KARATE:
                return SportTypeEnum.KARATE;
            case KICKBOXING:
                return SportTypeEnum.KICKBOXING;
            case FENCING:
                return SportTypeEnum.FENCING;
            // KENDO (98), declared between FENCING and VOLLEYBALL, has no case and converts to
            // WALK_TRAINING.
            case VOLLEYBALL:
                return SportTypeEnum.VOLLEYBALL;
            case SOFTBALL:
                return SportTypeEnum.SOFTBALL;
            case HOCKEY:
                return SportTypeEnum.HOCKEY;
            case TABLE_TENNIS:
                return SportTypeEnum.PINGPONG_TRAINING;
            case HANDBALL:
                return SportTypeEnum.HANDBALL;
            case SQUASH:
                return SportTypeEnum.SQUASH;
            case BILLIARDS:
                return SportTypeEnum.BILLIARDS;
            case SHUTTLECOCK:
                return SportTypeEnum.SHUTTLECOCK;
            case BEACH_SOCCER:
                return SportTypeEnum.BEACH_FOOTBALL;
            case BEACH_VOLLEYBALL:
                return SportTypeEnum.BEACH_VOLLEYBALL;
            case SEPAK_TAKRAW:
                return SportTypeEnum.TAKRAW;
            case ICE_SKATING:
                return SportTypeEnum.SKATING_TRAINING;
            case CURLING:
                return SportTypeEnum.CURLING;
            // OTHER_WINTER_SPORTS (112) has no case and ends at default.
            case SNOWMOBILE:
                return SportTypeEnum.SNOWMOBILE;
            // ICE_HOCKEY shares the HOCKEY target with HOCKEY (101).
            case ICE_HOCKEY:
                return SportTypeEnum.HOCKEY;
            // BOBSLEIGH has no return of its own and falls through to the SLED return it shares
            // with SLEDDING.
            case BOBSLEIGH:
            case SLEDDING:
                return SportTypeEnum.SLED;
            case ARCHERY:
                return SportTypeEnum.ARCHERY;
            case DARTS:
                return SportTypeEnum.DARTS;
            case TUG_OF_WAR:
                return SportTypeEnum.TUG_OF_WAR;

            case HULA_HOOP:
                return SportTypeEnum.HULAHOOP;

            case KITE_FLYING:
                return SportTypeEnum.FLY_A_KITE;
            // HOUSE_RIDING returns INDOOR_CYCLING, a different target from the
            // INDOOR_RIDING_TRAINING returned for INDOORCYCLING.
            case HOUSE_RIDING:
                return SportTypeEnum.INDOOR_CYCLING;
            case FRISBEE:
                return SportTypeEnum.FRISBEE;
            case FISHING:
                return SportTypeEnum.FISHING;
            case EQUESTRIAN_SPORTS:
                return SportTypeEnum.EQUESTRIAN_SPORTS;

            // Default already covers these three labels, so removing them leaves the result
            // unchanged. ATHLETICS (126) and AUTO_RACING (127) have no case either and land here
            // too.
            case PROCEED:
            case PAUSE:
            case END:
            default:
                return SportTypeEnum.WALK_TRAINING;

        }
    }
}
