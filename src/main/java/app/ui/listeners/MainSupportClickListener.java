/*
 * Click handler that opens the settings screen for the current device layout: it reads a resource
 * integer to pick the phone or tablet activity, then starts it with a fixed type extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.tablet.SettingTabletActivity;

public final class MainSupportClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSupportClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // device_type 0 is the phone layout
        Class<?> target = activity.getResources().getInteger(R.integer.device_type) == 0 ? SettingsActivity.class
                : SettingTabletActivity.class;
        // Any device_type other than 0, not just one tablet value, launches the tablet settings
        // screen.
        Intent intent = new Intent(activity, target).putExtra("EXTRA_TYPE", 9);
        activity.startActivity(intent);
    }
}
