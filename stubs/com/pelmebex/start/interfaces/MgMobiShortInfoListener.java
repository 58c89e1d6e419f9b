package com.pelmebex.start.interfaces;

/** Stand-in for the Mg short-play SDK: receives the short dramas asked for (none here). */
public interface MgMobiShortInfoListener {
}
