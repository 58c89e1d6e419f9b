package com.cylalia.lib_core.bean.course;

import java.util.List;

/**
 * Course home page of weeklyPlan/index: the joined plan, the two mini habits (timed and counted),
 * the free training and group exercise courses and the recommended courses. The mini habits can be
 * replaced locally when the user picks another action.
 */
public class CourseResult {
    private PlanInfo planDTO;
    private WarmUpDetail miniHabitsTimingDTO;
    private WarmUpDetail miniHabitsCountsDTO;
    private CourseData freeTraining;
    private CourseData exerciseTogether;
    private List<CourseData> recommendedCourse;

    public CourseData getExerciseTogether() {
        return exerciseTogether;
    }

    public CourseData getFreeTraining() {
        return freeTraining;
    }

    public WarmUpDetail getMiniHabitsCountsDTO() {
        return miniHabitsCountsDTO;
    }

    public WarmUpDetail getMiniHabitsTimingDTO() {
        return miniHabitsTimingDTO;
    }

    public PlanInfo getPlanDTO() {
        return planDTO;
    }

    public List<CourseData> getRecommendedCourse() {
        return recommendedCourse;
    }

    public void setMiniHabitsCountsDTO(WarmUpDetail miniHabitsCountsDTO) {
        this.miniHabitsCountsDTO = miniHabitsCountsDTO;
    }

    public void setMiniHabitsTimingDTO(WarmUpDetail miniHabitsTimingDTO) {
        this.miniHabitsTimingDTO = miniHabitsTimingDTO;
    }
}
