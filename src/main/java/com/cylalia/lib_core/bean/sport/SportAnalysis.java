package com.cylalia.lib_core.bean.sport;

import java.util.List;

/**
 * Workouts sent through Gson to sportAnalysis/upload for analysis: the user's profile and one entry
 * per workout.
 */
public class SportAnalysis {
    private UserDTO user;
    private List<UserSportsDTO> userSports;

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setUserSports(List<UserSportsDTO> userSports) {
        this.userSports = userSports;
    }

    /**
     * The user: birthday, weight in kilograms, sex, height in centimetres and daily step goal.
     */
    public static class UserDTO {
        private String birthday;
        private int weight;
        private int sex;
        private int height;
        private int targetStepNumber;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTargetStepNumber(int targetStepNumber) {
            this.targetStepNumber = targetStepNumber;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * One workout: the app's record id, the watch's address and model number, start time, sport
     * type, average speed, duration in seconds, distance in metres, heart rate, cadence, aerobic
     * and anaerobic effect, swimming SWOLF and strokes, time per heart rate zone and the speed of
     * each minute.
     */
    public static class UserSportsDTO {
        private int appSportId;
        private String watchId;
        private String watchModel;
        private String startDate;
        private int sportType;
        private int avgSpeed;
        private int actTime;
        private int distance;
        private int avgHeart;
        private int maxHeart;
        private int avgFrequency;
        private int aerobic;
        private int anaerobic;
        private int swolf;
        private int avgStroke;
        private List<Integer> heartrateRangeData;
        private List<Integer> speedData;

        public void setActTime(int actTime) {
            this.actTime = actTime;
        }

        public void setAerobic(int aerobic) {
            this.aerobic = aerobic;
        }

        public void setAnaerobic(int anaerobic) {
            this.anaerobic = anaerobic;
        }

        public void setAppSportId(int appSportId) {
            this.appSportId = appSportId;
        }

        public void setAvgFrequency(int avgFrequency) {
            this.avgFrequency = avgFrequency;
        }

        public void setAvgHeart(int avgHeart) {
            this.avgHeart = avgHeart;
        }

        public void setAvgSpeed(int avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setAvgStroke(int avgStroke) {
            this.avgStroke = avgStroke;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setHeartrateRangeData(List<Integer> heartrateRangeData) {
            this.heartrateRangeData = heartrateRangeData;
        }

        public void setMaxHeart(int maxHeart) {
            this.maxHeart = maxHeart;
        }

        public void setSpeedData(List<Integer> speedData) {
            this.speedData = speedData;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSwolf(int swolf) {
            this.swolf = swolf;
        }

        public void setWatchId(String watchId) {
            this.watchId = watchId;
        }

        public void setWatchModel(String watchModel) {
            this.watchModel = watchModel;
        }
    }
}
