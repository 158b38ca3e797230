/*
 * Opens the settings screen from the main activity and marks the drawer as auto-opened first. The
 * device_type integer resource chooses the settings activity: 0 opens the phone SettingsActivity,
 * any other value opens SettingTabletActivity. Either one is started with type 8 under EXTRA_TYPE.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.tablet.SettingTabletActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAlternateSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenAlternateSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.isInForeground;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The flag is set before the new activity is started, so it is already set when control
        // returns to the main activity.
        mainActivity.isDrawerAutoOpened = true;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // For example, device_type 0 yields SettingsActivity, while a value of 1 yields
        // SettingTabletActivity.
        Class cls = ((mainActivity.getResources().getInteger(R.integer.device_type) == 0) ? 1 : 0) != 0 ? SettingsActivity.class : SettingTabletActivity.class;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        Intent putExtra = new Intent(mainActivity, cls).putExtra("EXTRA_TYPE", 8);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, if (Utils.isPhone(context)) SettingsActivity::class.java else\n                SettingTabletActivity::class.java).putExtra(EXTRA_TYPE, type)");
        mainActivity.startActivity(putExtra);
    }
}
