package com.pelmebex.start.interfaces;

/** Stand-in for the Mg short-play SDK: a short drama as a list shows it. */
public interface ShortInfo {

    String shortName();

    String coverUrlHeight();
}
