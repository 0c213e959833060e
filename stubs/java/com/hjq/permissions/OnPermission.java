// Stand-in for the XXPermissions library (com.hjq.permissions, not served; the older API with
// OnPermission): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * @param granted the requested permissions the app holds
     * @param isAll   true when every requested permission is held
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * @param denied the requested permissions the app does not hold
     * @param quick  true when one of them is denied for good ("don't ask again"), so asking
     *               again shows nothing and only the system settings can grant it
     */
    void noPermission(List<String> denied, boolean quick);
}
