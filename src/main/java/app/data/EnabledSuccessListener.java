/*
 * Turns a Play services task success into a no-argument callback, ignoring the result and invoking
 * onEnabled.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class EnabledSuccessListener implements OnSuccessListener {
  
  public final Function0 onEnabled;
  
  public EnabledSuccessListener(final Function0 onEnabled) {

    this.onEnabled = onEnabled;
  }
  
  @Override
  public final void onSuccess(Object result) {
    Function0 callback = this.onEnabled;
    callback.invoke();
  }
}
