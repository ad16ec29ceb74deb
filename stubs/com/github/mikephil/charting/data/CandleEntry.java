/*
 * Stand-in for MPAndroidChart's CandleEntry (com.github.mikephil.charting.data): the app only
 * tests entries against this type; line charts never hold one.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private CandleEntry(float x, float y) {
        super(x, y);
    }
}
