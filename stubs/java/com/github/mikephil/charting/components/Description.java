// Stand-in for MPAndroidChart 3.0.x (not served): the description text in the corner of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * This stub has no setter, so the text stays at this default, unlike MPAndroidChart's
     * Description, which has setText.
     */
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
