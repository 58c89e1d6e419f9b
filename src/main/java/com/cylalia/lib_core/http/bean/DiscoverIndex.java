package com.cylalia.lib_core.http.bean;

import com.cylalia.lib_core.bean.course.CourseData;

import java.util.List;

/**
 * Discover home page (found/index, found/indexV): one block per section.
 */
public class DiscoverIndex {
    private DiscoverHealthIntroduce index;
    private List<DiscoverBanner> banner;
    private DiscoverNoiseBean whiteNoise;
    private List<CourseData> course;
    private DiscoverPlanBean memberPlan;
    private DiscoverBreathBean breathing;
    private DiscoverPlanBean plan;
    private DiscoverMeditationBean meditation;
    private List<DiscoverNews> healthHeadline;
    private List<DiscoverTab2> foundTabList;
    private List<DiscoverNews2> gameList;
    private List<DiscoverNews2> novelList;
    private List<DiscoverNews2> informationList;
    private DiscoverActionBean action;

    public DiscoverHealthIntroduce getIndex() {
        return index;
    }

    public List<DiscoverBanner> getBanner() {
        return banner;
    }

    public DiscoverNoiseBean getWhiteNoise() {
        return whiteNoise;
    }

    public List<CourseData> getCourse() {
        return course;
    }

    public DiscoverPlanBean getMemberPlan() {
        return memberPlan;
    }

    public DiscoverBreathBean getBreathing() {
        return breathing;
    }

    public DiscoverPlanBean getPlan() {
        return plan;
    }

    public DiscoverMeditationBean getMeditation() {
        return meditation;
    }

    public List<DiscoverNews> getHealthHeadline() {
        return healthHeadline;
    }

    public List<DiscoverTab2> getFoundTabList() {
        return foundTabList;
    }

    public List<DiscoverNews2> getGameList() {
        return gameList;
    }

    public List<DiscoverNews2> getNovelList() {
        return novelList;
    }

    public List<DiscoverNews2> getInformationList() {
        return informationList;
    }

    public DiscoverActionBean getAction() {
        return action;
    }
}
