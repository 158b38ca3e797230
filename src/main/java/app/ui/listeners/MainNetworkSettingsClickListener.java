/*
 * Opens a settings screen from the main activity on click, picking the phone or tablet settings
 * activity by the device_type integer resource.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.tablet.SettingTabletActivity;

public final class MainNetworkSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainNetworkSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Sets the activity's drawer flag before the settings screen starts.
        activity.isDrawerAutoOpened = true;
        // device_type 0 is the phone layout
        Class<?> c = activity.getResources().getInteger(R.integer.device_type) == 0 ? SettingsActivity.class
                : SettingTabletActivity.class;
        // Either settings activity receives the same EXTRA_TYPE value.
        Intent intent = new Intent(activity, c).putExtra("EXTRA_TYPE", 5);
        activity.startActivity(intent);
    }
}
