package com.raldavex.app.helper;

import android.os.SystemClock;

/**
 * <p>描述：双击判断</p>
 */
public final class DoubleClickHelper {

    /** Two presses closer than this count as a double click. */
    private static final long INTERVAL = 1500;

    /** Time of the last press that did not complete a double click; -1 when there is none. */
    private static long sLastClickTime = -1;

    private DoubleClickHelper() {
    }

    /**
     * Call on every press: false for a first press (it is remembered), true when it follows the
     * remembered one within 1.5 s (the pair is then used up).
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (sLastClickTime >= 0 && now - sLastClickTime < INTERVAL) {
            sLastClickTime = -1;
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
