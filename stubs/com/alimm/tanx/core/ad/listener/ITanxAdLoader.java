package com.alimm.tanx.core.ad.listener;

/** Stand-in for the Alimama Tanx ad SDK: an ad loader. */
public interface ITanxAdLoader {

    void destroy();
}
