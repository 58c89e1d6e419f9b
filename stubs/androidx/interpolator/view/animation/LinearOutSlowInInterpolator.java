package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for AndroidX interpolator: starts at full speed and slows to a stop, along the cubic
 * Bezier curve with control points (0, 0) and (0.2, 1).
 */
public class LinearOutSlowInInterpolator implements Interpolator {

    private static final float X2 = 0.2f;

    public LinearOutSlowInInterpolator() {
    }

    /** Finds the curve parameter whose x is the input, by halving, and returns its y. */
    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        float lo = 0f;
        float hi = 1f;
        float t = input;
        for (int i = 0; i < 24; i++) {
            t = (lo + hi) / 2f;
            float u = 1f - t;
            float x = 3f * u * t * t * X2 + t * t * t;
            if (x < input) {
                lo = t;
            } else {
                hi = t;
            }
        }
        float u = 1f - t;
        return 3f * u * t * t + t * t * t;
    }
}
