/*
 * Reacts to a failed location settings check for GpsEnabler by status code. Code 6 starts the
 * resolution flow on the host's context with request code 1000, code 8502 only logs, and any other
 * code is ignored.
 */
package app.data;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class GpsFailureListener implements OnFailureListener {
  
  public final GpsEnabler host;
  
  public GpsFailureListener(final GpsEnabler host) {

    this.host = host;
  }
  
  @Override
  public final void onFailure(Exception e) {
    GpsEnabler enabler = this.host;
    // The failure must be an ApiException, and for code 6 a ResolvableApiException whose host
    // context is an Activity, or the casts throw ClassCastException.
    int statusCode = ((ApiException)e).getStatusCode();
    if (statusCode != 6) {
      if (statusCode != 8502) {
return;
}
      Log.e("GpsUtils", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
    } else try {
      ((ResolvableApiException)e).startResolutionForResult((Activity)enabler.context, 1000);
    } catch (IntentSender.SendIntentException sendEx) {
      sendEx.printStackTrace();
    }
  }
}
