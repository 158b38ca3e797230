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
    int unset = Register2Activity.UNSET;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullExpressionValue(alreadyExists, "it");
    if (alreadyExists) {
      e.g.a.d.w.b builder = new e.g.a.d.w.b(activity);
      builder.i(R.string.subscribe_error_already_exists);
      builder.k(R.string.dialog_ok, new Register2DialogOkListener(activity));
      Register2CancelListener cancelListener = new Register2CancelListener(activity);
      builder.a_4.k = cancelListener;
      activity.dialog = builder.h();
    }
  }
}
