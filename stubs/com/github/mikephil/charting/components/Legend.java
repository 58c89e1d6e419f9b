/**
 * Stand-in for MPAndroidChart's Legend: whether the chart would show its data sets' labels. The
 * stand-in keeps the switch and draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
