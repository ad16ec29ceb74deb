/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM exists in this stub; MPAndroidChart's XAxisPosition also has TOP, BOTH_SIDED,
     * TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
