/*
 * Reacts to an already-exists flag on the second registration screen. When the flag is true, it
 * shows a Material alert whose OK button and cancel handler both lead to navigateToLogin. The
 * shown dialog is stored in the activity's loadingDialog field. A false value does nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.Register2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class Register2ExistsObserver implements Observer {

  public final Register2Activity activity;

  public Register2ExistsObserver(Register2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    Register2Activity activity = this.activity;
    Boolean alreadyExists = (Boolean) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // A null emission throws here, before it can fail on unboxing in the if test.
    Intrinsics.checkNotNullExpressionValue(alreadyExists, "it");
    if (alreadyExists) {
      com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
      builder.setMessage(R.string.subscribe_error_already_exists);
      builder.setPositiveButton(R.string.dialog_ok, new Register2DialogOkListener(activity));
      Register2CancelListener cancelListener = new Register2CancelListener(activity);
      builder.setOnCancelListener(cancelListener);
      activity.loadingDialog = builder.show();
    }
  }
}
