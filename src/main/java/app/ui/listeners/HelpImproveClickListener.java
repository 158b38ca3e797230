/*
 * Continues past the help-improve screen by calling proceedAfterHelp. Unlike the accept listener,
 * it never writes the help-improve preference, so the stored value is left as it was.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.HelpImproveActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpImproveClickListener implements View.OnClickListener {

  public final HelpImproveActivity activity;

  public HelpImproveClickListener(HelpImproveActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    HelpImproveActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.proceedAfterHelp();
  }
}
