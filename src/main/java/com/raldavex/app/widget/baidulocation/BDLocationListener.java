/*
 * Keeps a single listener instance with one replaceable receiver. setOnLocationResultListener
 * overwrites the previous receiver, so only the latest one hears results, and results are dropped
 * while none is set.
 */
package com.raldavex.app.widget.baidulocation;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 定位结果回调: one shared listener that hands each result to the screen that set itself as
 * the receiver last.
 */
public class BDLocationListener extends BDAbstractLocationListener {

    private static final BDLocationListener INSTANCE = new BDLocationListener();

    private OnLocationResultListener onLocationResultListener;

    private BDLocationListener() {
    }

    public static BDLocationListener getInstance() {
        return INSTANCE;
    }

    public BDLocationListener setOnLocationResultListener(OnLocationResultListener listener) {
        onLocationResultListener = listener;
        return this;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is dropped instead of forwarded.
        if (onLocationResultListener != null && location != null) {
            onLocationResultListener.onReceiveLocation(location);
        }
    }

    public interface OnLocationResultListener {
        void onReceiveLocation(BDLocation location);
    }
}
