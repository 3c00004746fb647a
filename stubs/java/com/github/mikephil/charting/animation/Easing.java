// Stand-in for MPAndroidChart 3.0.x (not served): the easing options the charts animate with.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {Linear, EaseInOutQuad}

    public static EasingFunction getEasingFunctionFromOption(EasingOption option) {
        if (option == EasingOption.EaseInOutQuad) return new EasingFunction() {
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            }
        };
        return new EasingFunction() {
            public float getInterpolation(float t) {
                return t;
            }
        };
    }
}
