/*
 * Opens the first registration step from the free-trial screen. Register1Activity is chosen when
 * the device_type resource is 0, and RegisterTablet1Activity otherwise. ARG_IS_FROM_LOGIN is set
 * to false. The screen is started for a result with request code 100, distinct from the 101 that
 * the login listener on the same screen uses.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.FreeTrialActivity;
import com.melnetec.vpn.activity.Register1Activity;
import com.melnetec.vpn.activity.tablet.RegisterTablet1Activity;

import kotlin.jvm.internal.Intrinsics;

public final class FreeTrialRegisterClickListener implements View.OnClickListener {

  public final FreeTrialActivity activity;

  public FreeTrialRegisterClickListener(FreeTrialActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    FreeTrialActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intent intent = new Intent(activity, activity.getResources().getInteger(R.integer.device_type) == 0 ? Register1Activity.class : RegisterTablet1Activity.class)
        .putExtra("ARG_IS_FROM_LOGIN", false);
    Intrinsics.checkNotNullExpressionValue(intent,
        "Intent(context,\n                    if (Utils.isPhone(context)) Register1Activity::class.java else\n                        RegisterTablet1Activity::class.java)\n                    .putExtra(ARG_IS_FROM_LOGIN, isFromLogin)");
    activity.startActivityForResult(intent, 100);
  }
}
