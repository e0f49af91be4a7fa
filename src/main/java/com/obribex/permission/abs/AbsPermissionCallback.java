/*
 * Gives PermissionCallback empty defaults and forwards the two-list denial to a no-argument
 * onDenied() that subclasses can override.
 */
package com.obribex.permission.abs;

import com.obribex.permission.PermissionCallback;

import java.util.List;

public abstract class AbsPermissionCallback implements PermissionCallback {

    @Override
    public void onGranted(boolean isAlready) {

    }

    @Override
    public void onDenied(List<String> deniedList, List<String> foreverDeniedList) {
        // Both lists are dropped here, so subclasses that need the denied permissions must
        // override the two-list version.
        onDenied();
    }

    public void onDenied() {
    }
}
