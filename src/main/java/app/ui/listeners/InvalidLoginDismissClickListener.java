/*
 * Behaves the same as InvalidLoginCloseClickListener: after a null check on the stored reference,
 * it finishes the invalid-login activity.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.InvalidLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidLoginDismissClickListener implements View.OnClickListener {

  public final InvalidLoginActivity activity;

  public InvalidLoginDismissClickListener(InvalidLoginActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    InvalidLoginActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }
}
