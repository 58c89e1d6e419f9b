package com.cylalia.lib_core.bean.course;

import java.util.List;

/**
 * One page of courses (course/queryByExample, course/queryAllList): the items and the paging state.
 * isNextPage is the server's flag string for whether a further page exists.
 */
public class CourseSearchResult {
    private int pageNum;
    private String isNextPage;
    private List<CourseData> list;

    public String getIsNextPage() {
        return isNextPage;
    }

    public List<CourseData> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }
}
