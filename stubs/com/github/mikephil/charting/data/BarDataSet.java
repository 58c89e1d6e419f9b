/**
 * Stand-in for MPAndroidChart's BarDataSet: bars with their fill and border.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private float barBorderWidth;
    private int barBorderColor = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Width in dp; 0 draws no border. */
    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }
}
