/*
 * One shared GeoCoder, created on the first search, turns an area name into coordinates. Each
 * startSearchByArea replaces the stored callback, so only the latest caller hears results,
 * including results of a search still running from an earlier call. stopSearch drops the callback
 * and destroys the GeoCoder, and the next search then builds a fresh one.
 */
package com.britenor.citysocial.utils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.orhanobut.hawk.Hawk;

/**
 * Geocoding through the Baidu search. startSearchByArea looks up an area name of the current city
 * (Hawk "current_city", else the located city); found points reach the callback, searches that
 * find nothing are dropped.
 */
public class BSearchUtil {

    public interface Callback {
        void callback(GeoCodeResult geoCodeResult);

        void reverseCallback(ReverseGeoCodeResult reverseGeoCodeResult);
    }

    private static BSearchUtil instance;

    private GeoCoder mSearch;
    private Callback mCallback;

    private final OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Results that come after stopSearch has cleared the callback are ignored, as are
            // failed ones, and the caller is not told either way.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || mCallback == null) {
                return;
            }
            mCallback.callback(result);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || mCallback == null) {
                return;
            }
            mCallback.reverseCallback(result);
        }
    };

    private BSearchUtil() {
    }

    public static synchronized BSearchUtil getInstance() {
        if (instance == null) {
            instance = new BSearchUtil();
        }
        return instance;
    }

    public void startSearchByArea(String area, Callback callback) {
        mCallback = callback;
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(listener);
        }
        // A missing or empty stored city falls back to the located city; that is "" before any
        // fix, and the search then runs without a city.
        String city = Hawk.get(HawkConstants.CURRENT_CITY);
        if (city == null || city.isEmpty()) {
            city = BMapUtil.getInstance().getCity();
        }
        mSearch.geocode(new GeoCodeOption().city(city).address(area));
    }

    public void stopSearch() {
        mCallback = null;
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }
}
