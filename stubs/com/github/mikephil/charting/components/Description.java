/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the chart's
 * description text; the stand-in chart does not draw it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
