package com.cylalia.lib_core.bean.palying;

import java.util.List;

/**
 * One page of the fun page list (found/haveFun/list).
 */
public class PalyingInfo {
    private List<Palying> list;

    public List<Palying> getList() {
        return list;
    }
}
