// Stand-in for the Baidu location SDK (com.baidu.location, not served): the client's settings.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;

    /**
     * @param scanSpan 0 for one fix per start / requestLocation, or the interval in ms (at least
     *                 1000) between repeated fixes
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
