// Stand-in for MPAndroidChart 3.0.x (not served): the data sets of a chart and how their values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;
    private float valueTextSize = 10f;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private IValueFormatter formatter;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<T>(Arrays.asList(dataSets)));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T s : dataSets) m = Math.max(m, s.getYMax());
        return m;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (T s : dataSets) m = Math.min(m, s.getYMin());
        return m;
    }

    /**
     * Kept once on the data object in this stub; MPAndroidChart passes the size, like the colour,
     * the draw flag and the formatter, on to every data set.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter f) {
        formatter = f;
    }

    public String format(float value, Entry e, int dataSetIndex) {
        return formatter != null ? formatter.getFormattedValue(value, e, dataSetIndex) : new DecimalFormat("###,###,##0.0").format(value);
    }
}
