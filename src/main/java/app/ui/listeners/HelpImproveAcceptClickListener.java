/*
 * Records the user's consent on the help-improve screen by setting the help-improve preference to
 * true. It then continues through proceedAfterHelp, the same call the other button makes.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.HelpImproveActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpImproveAcceptClickListener implements View.OnClickListener {

  public final HelpImproveActivity activity;

  public HelpImproveAcceptClickListener(HelpImproveActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    HelpImproveActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.getPrefs().setHelpImproveEnabled(true);
    activity.proceedAfterHelp();
  }
}
