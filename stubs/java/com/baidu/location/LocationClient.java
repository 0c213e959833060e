// Stand-in for the Baidu location SDK (com.baidu.location, not served). There is no location service here:
// the position comes from the system properties stub.location.lat and stub.location.lng (degrees). When both
// are set the fix is a network fix (TypeNetWorkLocation); when either is missing or not a number the result
// is TypeServerError. Results reach the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.getScanSpan() >= 1000) {
                mainHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Starts the client; the first result follows.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    /**
     * Asks a started client for a new result now.
     */
    public void requestLocation() {
        if (!started) {
            return;
        }
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        try {
            String lat = System.getProperty("stub.location.lat");
            String lng = System.getProperty("stub.location.lng");
            if (lat != null && lng != null) {
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                location.setLocType(BDLocation.TypeNetWorkLocation);
            }
        } catch (NumberFormatException e) {
            location = new BDLocation();
        }
        return location;
    }
}
