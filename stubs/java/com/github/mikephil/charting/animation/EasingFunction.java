// Stand-in for MPAndroidChart 3.0.x (not served): an animation curve.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public interface EasingFunction extends TimeInterpolator {
}
