/**
 * Stand-in for MPAndroidChart's PieDataSet: the slices of a pie, one colour each in turn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
