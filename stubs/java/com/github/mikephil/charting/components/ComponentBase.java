// Stand-in for MPAndroidChart 3.0.x (not served): settings shared by axes, legend and description.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        // Stored as given in this stub; MPAndroidChart clamps the size to 6–24 and converts it
        // from dp to pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
