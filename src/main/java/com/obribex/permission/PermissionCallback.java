/*
 * Receives the outcome of one request. The denied lists keep the order in which the permissions
 * were passed.
 */
package com.obribex.permission;

import java.util.List;

/**
 * Answer of {@link PermissionManager#request}: granted (isAlready when nothing had to be asked), or the denied
 * permissions, with those the user refused for good ("don't ask again") in foreverDeniedList.
 */
public interface PermissionCallback {
    void onGranted(boolean isAlready);

    void onDenied(List<String> deniedList, List<String> foreverDeniedList);
}
