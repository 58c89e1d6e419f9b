package com.cylalia.lib_core.http.bean;

import java.util.List;

/**
 * One sleep-music group (found/audio/queryPage).
 */
public class SleepMusicResponse {
    private String group;
    private List<SleepMusic> list;

    public String getGroup() {
        return group;
    }

    public List<SleepMusic> getList() {
        return list;
    }
}
