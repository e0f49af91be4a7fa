/*
 * Checks each permission first and answers at once when all are already held. Otherwise it
 * registers a one-off launcher on the activity's result registry under a fresh key and launches it
 * with only the missing permissions. The result callback unregisters the launcher and sorts out
 * the refusals. An activity that is not a ComponentActivity has no registry, so the missing
 * permissions are reported as denied without asking.
 */
package com.obribex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions and collects the answer itself, through the activity's result registry, so the
 * caller needs to forward nothing.
 */
public final class PermissionManager {
    /**
     * Makes each registry key unique, so requests that overlap never share a launcher.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionManager() {
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(true);
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied(missing, new ArrayList<>());
            return;
        }
        // One-element array so the lambda can reach the launcher, which register returns only
        // after the lambda has been created.
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        // Registering on the registry directly is not tied to a lifecycle, which is why the
        // launcher is unregistered by hand in the callback.
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "com.obribex.permission#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    List<String> denied = new ArrayList<>();
                    List<String> forever = new ArrayList<>();
                    for (String permission : missing) {
                        // A permission that is absent from the result map counts as denied, just
                        // as false does.
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                            // A denied permission with no rationale to show is one the system will
                            // no longer ask for, so it also goes into the forever list.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                forever.add(permission);
                            }
                        }
                    }
                    if (denied.isEmpty()) {
                        // false tells the callback that the user had to be asked.
                        callback.onGranted(false);
                    } else {
                        callback.onDenied(denied, forever);
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
