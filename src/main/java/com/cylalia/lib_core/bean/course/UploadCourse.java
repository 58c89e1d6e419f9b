package com.cylalia.lib_core.bean.course;

/**
 * One finished course, sent through Gson to exercise/upload: plan and course ids, where it was
 * started from, the exercise type, the duration in seconds, the calories, the end time in
 * milliseconds, and the course title and difficulty.
 */
public class UploadCourse {
    private int foundPlanId;
    private int planId;
    private int courseId;
    private String courseTitle;
    private String courseDifficulty;
    private int exerciseSource;
    private int exerciseType;
    private int exerciseDuration;
    private int cal;
    private long exerciseEndTime;

    public void setCal(int cal) {
        this.cal = cal;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setExerciseDuration(int exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public void setExerciseEndTime(long exerciseEndTime) {
        this.exerciseEndTime = exerciseEndTime;
    }

    public void setExerciseSource(int exerciseSource) {
        this.exerciseSource = exerciseSource;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setFoundPlanId(int foundPlanId) {
        this.foundPlanId = foundPlanId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
