/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): keeps the line
 * data it is given (getData() returns it) and the axis settings; draws no lines. In place of a
 * touch, highlightValue(x, dataSetIndex) hands that data set's entry at x to the marker's
 * refreshContent, as a tap on the value does.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected boolean hasValues() {
        return data != null && data.getEntryCount() > 0;
    }

    /**
     * Highlights the entry at x in the given data set and refreshes the marker with it; returns
     * the highlight, or null when there is no such entry.
     */
    public Highlight highlightValue(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = data.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (entry.getX() == x) {
                Highlight highlight = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
                if (getMarker() != null) {
                    getMarker().refreshContent(entry, highlight);
                }
                return highlight;
            }
        }
        return null;
    }
}
