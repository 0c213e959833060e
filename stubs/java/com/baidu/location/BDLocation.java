// Stand-in for the Baidu location SDK (com.baidu.location, not served): one location result.
package com.baidu.location;

public class BDLocation {

    /** A satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** The network could not be reached to ask for a fix. */
    public static final int TypeNetWorkException = 63;
    /** A fix from the data kept on the device. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server could not give a fix. */
    public static final int TypeServerError = 167;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private int locType = TypeServerError;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
