/*
 * Starts a stored intent for a result from the configuration screen when a view is clicked.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.melnetec.vpn.activity.ConfigurationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLaunchClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;
  public final Intent intent;

  public ActivityLaunchClickListener(ConfigurationActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    ConfigurationActivity activity = this.activity;
    Intent intent = this.intent;
    Intrinsics.checkNotNullParameter(activity, "this$0");

    // If no installed activity can handle the intent, the ActivityNotFoundException is caught and
    // its stack trace printed, so the click does nothing visible instead of crashing. Request code
    // 100 is what the activity's result handling receives.
    try {
      activity.startActivityForResult(intent, 100);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
}
