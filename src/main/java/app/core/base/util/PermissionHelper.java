/*
 * Checks ACCESS_FINE_LOCATION and, when it is missing, starts the system request while still
 * answering the callback at once. The user's choice arrives later through the activity's
 * permission result.
 */
package app.core.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Location permission, needed to read the name of the current Wi-Fi network (request code 1000). */
public final class PermissionHelper {
    public interface Callback {
        void onResult(boolean hasPermission);
    }

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void checkPermission(Callback callback) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }
        // This reports the state before any dialog is answered, so a call that triggers the
        // request yields false.
        callback.onResult(granted);
    }
}
