package com.tallaren.mas.callback;

import org.json.JSONObject;

/** Stand-in for com.tallaren.mas: the answer to a request sent over the watch link. */
public interface TallarenResolver {

    Integer onSuccess(JSONObject args);

    Integer onFailed(JSONObject args);

    default Integer onProgress(JSONObject progress) {
        return 0;
    }

    default Integer retry() {
        return 0;
    }

    default Integer timeout() {
        return 0;
    }
}
