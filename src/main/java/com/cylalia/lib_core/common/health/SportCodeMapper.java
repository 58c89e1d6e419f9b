/*
 * Converts a SportTypeBase constant to a fixed integer code through one stateless static switch.
 * Related constants share a code through fall-through case groups, so all the dance styles give 16
 * and all the martial arts give 44. Null and any constant without a case both give 0, so a caller
 * cannot tell a null argument from an unlisted type by the result alone.
 */
package com.cylalia.lib_core.common.health;

import com.cylalia.lib_core.common.SportTypeBase;

/**
 * {@link SportTypeBase} → SportCode 映射。
 */
public abstract class SportCodeMapper {

    /**
     * 将 {@link SportTypeBase} 转换为 SportCode。
     * @param type 运动类型
     * @return 对应的 SportCode，为 null 或未识别时返回 0
     */
    public static int toSportCode(SportTypeBase type) {
        // Null is handled before the switch because switching on a null enum reference throws
        // NullPointerException.
        if(type == null) {
            return 0;
        }
        // Each group of stacked labels falls through to a single return, so the order of labels
        // within a group does not matter; Java rejects a constant that appears in two cases, so
        // each type has at most one code.
        switch (type){
            case badmintonTraining:
            case badminton  :
                return 2;
            case baseball:
            case baseball_n:
                return 4;
            // basketballTraning is matched by that exact constant name.
            case basketballTraning:
            case basketball :
                return 5;
            case cyclingTraining:
            case outdoorcycling:
            case mountainbike  :
            case bmx   :
            case mountainBiking:
            case sportOutdoorBicycle:
                return 8;
            // Indoor cycling types get 9, apart from the outdoor and mountain cycling group above,
            // which gets 8.
            case indoorRidingTraining:
            case indoorcycling  :
            case spinningbike :
            case sportIndoorBicycle:
                return 9;
            case boxing:
                return 11;
            case cricket :
                return 14;
            case squaredance:
            case ballroomdancing:
            case bellydance:
            case ballet    :
            case hiphop    :
            case zumba     :
            case latin     :
            case jazz      :
            case hiphopdance :
            case poledancing:
            case breakdance:
            case folkdance :
            case dance    :
            case moderndance:
            case disco     :
            case tapdance     :
            case sportSocialDance :
                return 16;
            case ellipticalMachineTraining:
            case ellipticalmachine:
                return 25;
            case fencing:
                return 27;
            // football_n maps to 28 with American football. The plain football constants map to
            // 64, so the suffix changes the code.
            case football_n  :
            case sportAmericanFootball:
                return 28;
            case sportAustralianFootball:
                return 29;
            case frisbee:
                return 31;
            case golfswing  :
            case sportGolf :
                return 32;
            case gymnastics:
            case floorExerciseTraining  :
                return 34;
            case handball:
                return 35;
            case highintensityintervaltraining:
                return 36;
            // Climbing training, mountaineering and hiking share 37, while rockclimbing has its
            // own code, 51.
            case climbingTraining  :
            case mountaineering:
            case outdoorhiking  :
                return 37;
            // hockey and puck give 38, but hockey_n further down gives 52, so the suffix changes
            // the code here too.
            case hockey:
            case puck:
                return 38;
            case skatingTraining  :
            case outdoorskating :
            case indoorskating:
            case figureSkating:
                return 39;
            case martialarts:
            case taichi  :
            case muaythai:
            case judo:
            case taekwondo:
            case karate:
            case freesparring:
            case swordsmanship:
            case jujitsu:
                return 44;
            case kayak:
                return 46;
            case gliding  :
                return 47;
            case pilates  :
                return 48;
            case sportWallball  :
                return 50;
            case rockclimbing :
                return 51;
            case hockey_n:
                return 52;
            // Rowing on water (53) and on a machine (54) are kept apart.
            case rowing  :
            case outdoorboating:
                return 53;
            case rowingmachine  :
            case sportIndoorRowing:
                return 54;
            case rugby:
                return 55;
            // Outdoor, trail and track running give 56; the treadmill and indoor running group
            // below gives 57.
            case runTraining:
            case outdoorrunning:
            case trailrunning  :
            case playgroundrunning :
            case trainingPlanRunning:
                return 56;
            case runInsideTraining:
            case treadmill:
            case sportIndoorRunning:
                return 57;
            case sailing  :
                return 58;
            case rollerskating   :
            case skateboard   :
                return 60;
            // The ski constants share 61, while snowboard (62) and snowshoeing (63) each have
            // their own code.
            case skis  :
            case alpineskiing  :
            case crosscountryskiing:
            case directionalski:
                return 61;
            case snowboard:
                return 62;
            case snowshoeing:
                return 63;
            case footballTraining  :
            case football  :
            case beachfootball  :
            case indoorsoccer  :
            case sportOutdoorFootball:
                return 64;
            case softball:
                return 65;
            case squash:
                return 66;
            // climbstairs gives 68 but stairclimber gives 69, so these similar names are not
            // interchangeable.
            case climbstairs:
            case sportClimbingStairs:
                return 68;
            case stairclimber:
                return 69;
            case strengthtraining  :
            case dumbbell  :
            case absStrengthening:
            case chestBackWorkout  :
            case lowerBodyTraining  :
            case sportTraditionalStrengthTrain  :
            case sportFunctionalStrengthTraining:
                return 70;
            case stretch:
            case flexibilitytraining:
            case sportFlexibility:
            case sportTidyUpAndRelax:
                return 71;
            case surf  :
            case kitesurfing :
            case paddleboard  :
            case indoorsurfing :
                return 72;
            // Open-water swimming (73) is separate from pool swimming and its styles (74).
            case openwaterswimming:
            case sportOpenWaterSwimming:
                return 73;
            case swimmingTraining:
            case swimmingpool  :
            case butterfly  :
            case synchronizedswimming  :
                return 74;
            case pingpongTraining   :
            case pingpong:
                return 75;
            case tennisTraining:
            case tennis:
                return 76;
            case volleyball  :
            case beachvolleyball  :
                return 78;
            // Unlike running and cycling, indoor and outdoor walking share one code, 79.
            case walkTraining:
            case walking :
            case outdoorWalking:
            case indoorWalkingTraining:
            case indoorwalking:
            case walk    :
                return 79;
            case waterpolo:
                return 80;
            case weightlifting:
                return 81;
            case yogaTraining:
            case yoga  :
                return 83;
            // Returns the same 0 as null input, so a new SportTypeBase constant added without a
            // case here silently maps to 0.
            default:
                return 0;
        }
    }
}
