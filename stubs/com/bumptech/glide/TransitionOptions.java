/**
 * Stand-in for Glide 4's TransitionOptions: names the animation shown when a load finishes.
 * Animations are rendering, so the stand-in only keeps the choice.
 */
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
