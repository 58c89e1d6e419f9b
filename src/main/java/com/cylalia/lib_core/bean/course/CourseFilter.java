package com.cylalia.lib_core.bean.course;

/**
 * Course search filter sent through Gson to course/queryByExample and when the free training is
 * changed. Each criterion is a comma-joined list of the chosen values, or null for any; currentPage
 * and pageSize select the page.
 */
public class CourseFilter {
    private String courseType;
    private String courseDifficulty;
    private String duration;
    private String coachSex;
    private int currentPage;
    private int pageSize;

    public void setCoachSex(String coachSex) {
        this.coachSex = coachSex;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
