/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). There is no
 * positioning device here: start() and requestLocation() each report one fix, on the main thread,
 * to the registered listeners. The fix is the place of the stub.location.* system properties
 * (see LocationSetting); with stub.location.fail=true it is a failed fix (TypeServerError, no
 * coordinates).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads no sensor or network. Each fix is built fresh from LocationSetting when the posted
 * runnable runs, and only the address flag of LocationClientOption has any effect.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here. The real client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            postFix();
        }
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    public void stop() {
        started = false;
    }

    private void postFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation readFix() {
        BDLocation location = new BDLocation();
        if (LocationSetting.fail()) {
            location.locType = BDLocation.TypeServerError;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = LocationSetting.lat();
        location.longitude = LocationSetting.lng();
        location.radius = LocationSetting.radius();
        if (option.isNeedAddress) {
            location.province = LocationSetting.province();
            location.city = LocationSetting.city();
            location.district = LocationSetting.district();
            location.street = LocationSetting.street();
            location.streetNumber = LocationSetting.streetNumber();
            location.addrStr = LocationSetting.address();
        }
        return location;
    }
}
