package com.raldavex.app.widget.androidutilslocation.locationDemo2;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度转城市名 through Android's Geocoder.
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * The locality (city) at the given position, as the Geocoder names it, or null when no
     * geocoder service answers, it fails or it knows no locality there.
     */
    public static String getLocality(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(Utils.getApp(), Locale.CHINA);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            String locality = addresses.get(0).getLocality();
            return TextUtils.isEmpty(locality) ? null : locality;
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e("getLocality", e);
            return null;
        }
    }
}
