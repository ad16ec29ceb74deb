/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): something added to the map;
 * carries the app's extra info.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
