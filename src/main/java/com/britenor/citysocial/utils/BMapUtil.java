/*
 * A single shared instance wraps one Baidu LocationClient, created lazily with address lookup
 * turned on. startLocation queues the caller's callback, then either starts the client or, if it
 * is already running, asks it for a new fix. The listener stores a fix only when it came from GPS
 * or the network, then answers every queued callback at once with the outcome. A failed fix leaves
 * the earlier stored location in place, so the getters can still return an older position.
 */
package com.britenor.citysocial.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Location through the Baidu location client. startLocation asks for a fix; the fix is kept, and
 * the getters read the last successful one (empty strings and 0 before any).
 */
public class BMapUtil {

    public interface CallBack {
        void callBack(boolean success);
    }

    private static BMapUtil instance;

    private LocationClient mLocationClient;
    private BDLocation mLocation;
    /**
     * Callers waiting for the next fix; each is answered once.
     */
    private final List<CallBack> callBacks = new ArrayList<>();

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS and network fixes count as success; any other type, or a null location,
            // reports false but keeps the previous mLocation.
            boolean success = location != null
                    && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation);
            if (success) {
                mLocation = location;
            }
            // The list is copied and cleared before anyone is called, so a callback that calls
            // startLocation again waits for the next fix instead of being answered by this one.
            List<CallBack> waiting = new ArrayList<>(callBacks);
            callBacks.clear();
            for (CallBack callBack : waiting) {
                callBack.callBack(success);
            }
        }
    };

    private BMapUtil() {
    }

    public static synchronized BMapUtil getInstance() {
        if (instance == null) {
            instance = new BMapUtil();
        }
        return instance;
    }

    public void startLocation(Context context, CallBack callBack) {
        if (callBack != null) {
            callBacks.add(callBack);
        }
        // The client is built on the first call only, from the application context; later calls
        // reuse its options and listener.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(locationListener);
        }
        // A running client is asked for another fix; a stopped one, on the first call or after
        // stopLocation, is started instead.
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    /**
     * Keeps the client and the last fix, so a later startLocation restarts the same client.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    public boolean hasLocation() {
        return mLocation != null;
    }

    public double getGeoLat() {
        return mLocation == null ? 0 : mLocation.getLatitude();
    }

    public double getGeoLng() {
        return mLocation == null ? 0 : mLocation.getLongitude();
    }

    public float getRadius() {
        return mLocation == null ? 0 : mLocation.getRadius();
    }

    public String getProvince() {
        return mLocation == null ? "" : orEmpty(mLocation.getProvince());
    }

    public String getCity() {
        return mLocation == null ? "" : orEmpty(mLocation.getCity());
    }

    public String getDistrict() {
        return mLocation == null ? "" : orEmpty(mLocation.getDistrict());
    }

    public String getStreet() {
        return mLocation == null ? "" : orEmpty(mLocation.getStreet());
    }

    public String getStreetNumber() {
        return mLocation == null ? "" : orEmpty(mLocation.getStreetNumber());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
