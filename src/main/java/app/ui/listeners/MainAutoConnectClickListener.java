/*
 * Opens the settings screen from the main screen with EXTRA_TYPE 1. SettingsActivity is chosen
 * when the device_type resource is 0, and SettingTabletActivity otherwise. The screen is started
 * for a result with request code 300, so MainActivity receives the outcome.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.SettingsActivity;
import com.melnetec.vpn.activity.tablet.SettingTabletActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainAutoConnectClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainAutoConnectClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    boolean isInForeground = MainActivity.isInForeground;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // The flag is set on the activity before the launch; the settings listener sets it the same
    // way.
    activity.isDrawerAutoOpened = true;

    Intent intent = new Intent(activity, activity.getResources().getInteger(R.integer.device_type) == 0 ? SettingsActivity.class : SettingTabletActivity.class)
        .putExtra("EXTRA_TYPE", 1);
    Intrinsics.checkNotNullExpressionValue(intent,
        "Intent(context, if (Utils.isPhone(context)) SettingsActivity::class.java else\n                SettingTabletActivity::class.java).putExtra(EXTRA_TYPE, type)");
    activity.startActivityForResult(intent, 300);
  }
}
