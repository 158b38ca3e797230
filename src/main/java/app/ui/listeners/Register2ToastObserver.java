/*
 * Shows each non-null error message from the purchase view model as a toast on the second
 * registration screen. It then resets the view model's errorMessage. A null value, such as the one
 * that reset stores, is ignored.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.Register2Activity;

import app.viewmodel.PurchaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class Register2ToastObserver implements Observer {

  public final Register2Activity activity;

  public Register2ToastObserver(Register2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    Register2Activity activity = this.activity;
    String message = (String) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    if (message != null) {
      // The duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(activity, message, 1).show();
      PurchaseViewModel viewModel = activity.viewModel;
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mRegister2ViewModel");
        throw null;
      }
      // Clear the message so it is shown only once.
      viewModel.errorMessage.setValue(null);
    }
  }
}
