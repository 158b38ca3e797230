/*
 * Responds to a tap on the best-location screen's permission button. It either asks for coarse and
 * fine location permission, or shows a long toast and opens this app's page in system settings.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.BestLocationFinderActivity;

import androidx.core.app.ActivityCompat;

public final class BestLocationPermissionListener implements View.OnClickListener {
    public final BestLocationFinderActivity activity;

    public BestLocationPermissionListener(BestLocationFinderActivity bestLocationFinderActivity) {
        this.activity = bestLocationFinderActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // The permission request is made only when the system reports no rationale for both
        // permissions; a rationale for either one takes the settings path.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            // Request code 1001 marks the permission result delivered back to this activity.
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
                    1001);
        } else {
            // otherwise send the user to the app's system settings
            Toast.makeText(activity, R.string.location_permission_rationale_text, 1).show();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI, built from getPackageName, points the settings screen at this app's
            // own details page.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
