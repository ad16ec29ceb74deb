package com.britenor.citysocial.widget.wheel;

/**
 * Told when the centre item of a WheelView changes, by a drag, a fling or setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the index that was centred before
     * @param newValue the index now centred
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
