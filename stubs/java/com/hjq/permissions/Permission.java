// Stand-in for the XXPermissions library (com.hjq.permissions, not served): names of the runtime
// permissions the app asks for.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Permission() {
    }

    public static final class Group {

        public static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};

        private Group() {
        }
    }
}
