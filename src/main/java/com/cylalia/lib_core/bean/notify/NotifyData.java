package com.cylalia.lib_core.bean.notify;

import com.cylalia.lib_core.http.bean.AppNotify;

import java.util.List;

/**
 * App notices received at start-up and the index of the one to show next.
 */
public class NotifyData {
    private List<AppNotify> datas;
    private int index;

    public List<AppNotify> getDatas() {
        return datas;
    }

    public int getIndex() {
        return index;
    }

    public void setDatas(List<AppNotify> datas) {
        this.datas = datas;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
