package com.cylalia.lib_core.bean.help;

import java.util.List;

/**
 * The user's feedback list of feedback/queryFeedbackList.
 */
public class FeedbackRecord {
    private List<FeedbackInfo> list;

    public List<FeedbackInfo> getList() {
        return list;
    }
}
