/*
 * Opens the login screen from the free-trial screen. LoginActivity is chosen when the device_type
 * integer resource is 0, and LoginTabletActivity for any other value. Both extras are set to
 * false. The screen is started for a result with request code 101, so the result comes back to
 * FreeTrialActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.FreeTrialActivity;
import com.melnetec.vpn.activity.LoginActivity;
import com.melnetec.vpn.activity.tablet.LoginTabletActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreeTrialLoginClickListener implements View.OnClickListener {

  public final FreeTrialActivity activity;

  public FreeTrialLoginClickListener(FreeTrialActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    FreeTrialActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intent intent = new Intent(activity, activity.getResources().getInteger(R.integer.device_type) == 0 ? LoginActivity.class : LoginTabletActivity.class)
        .putExtra("ARG_IS_FROM_REGISTRATION", false)
        .putExtra("ARG_IS_NEED_CLEAR_ALL", false);
    // Throws if the built intent is null; the long text is only the message used by that check.
    Intrinsics.checkNotNullExpressionValue(intent,
        "Intent(context,\n                    if (Utils.isPhone(context)) LoginActivity::class.java else\n                        LoginTabletActivity::class.java)\n                    .putExtra(ARG_IS_FROM_REGISTRATION, isFromRegistration)\n                    .putExtra(ARG_IS_NEED_CLEAR_ALL, isNeedClearAll)");
    activity.startActivityForResult(intent, 101);
  }
}
