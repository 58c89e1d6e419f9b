/**
 * Stand-in for Glide 4's Transition: the animation from the old picture to a newly loaded one.
 * Loads finish without animation, so targets are handed null.
 */
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
