/**
 * Stand-in for MPAndroidChart's Description: the chart's caption. Its text is empty unless set,
 * so nothing is drawn for it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
