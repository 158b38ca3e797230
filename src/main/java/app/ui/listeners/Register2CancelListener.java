/*
 * When the attached dialog is cancelled, for example by back press or a tap outside it, this sends
 * the second registration screen to login through navigateToLogin. That is the same action as the
 * dialog's OK button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melnetec.vpn.activity.Register2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class Register2CancelListener implements DialogInterface.OnCancelListener {

  public final Register2Activity activity;

  public Register2CancelListener(Register2Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    Register2Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.navigateToLogin();
  }
}
