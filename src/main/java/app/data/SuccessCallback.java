/*
 * Adapts a no-argument callback to a success listener, running it on success and ignoring the
 * result value.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class SuccessCallback implements OnSuccessListener<Object> {

   public final Function0 onSuccess;


   public SuccessCallback(Function0 onSuccess) {
      this.onSuccess = onSuccess;
   }

   @Override
   public final void onSuccess(Object result) {
      this.onSuccess.invoke();
   }
}
