/*
 * Handles a failed location-settings check by either starting the system resolution flow or
 * running the failure callback.
 */
package app.data;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function0;

public final class LocationSettingsFailureListener implements OnFailureListener {

   public final GpsEnabler owner;
   public final Function0 onFailure;


   public LocationSettingsFailureListener(GpsEnabler owner, Function0 onFailure) {
      this.owner = owner;
      this.onFailure = onFailure;
   }

   @Override
   public final void onFailure(Exception exception) {
      // The cast expects every failure to be an ApiException; status codes other than 6 and 8502
      // run no callback at all.
      int statusCode = ((ApiException)exception).getStatusCode();
      if(statusCode != 6) {
         if(statusCode == 8502) {
            this.onFailure.invoke();
            Log.e("GpsUtils", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
         }
      } else {
         try {
            Log.e("GpsUtils", "RESOLUTION_REQUIRED");
            ((ResolvableApiException)exception).startResolutionForResult((Activity)this.owner.context, 1000);
         } catch (IntentSender.SendIntentException sendError) {
            sendError.printStackTrace();
            this.onFailure.invoke();
         }
      }
   }
}
