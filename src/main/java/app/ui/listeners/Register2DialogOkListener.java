/*
 * Calls navigateToLogin on the second registration screen whichever button index is passed in.
 * Register2ExistsObserver attaches it as the positive button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melnetec.vpn.activity.Register2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class Register2DialogOkListener implements DialogInterface.OnClickListener {

  public final Register2Activity activity;

  public Register2DialogOkListener(Register2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Register2Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.navigateToLogin();
  }
}
