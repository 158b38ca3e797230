/*
 * Handles the result of a last-known-location lookup for the best-location screen. A usable
 * location goes to the activity's saveLocation. Otherwise a one-shot location update is requested
 * and delivered to a LocationUpdateCallback. No request is made unless the activity's
 * locationClient is already set.
 */
package app.ui.listeners;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melnetec.vpn.activity.BestLocationFinderActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BestLocationCallback implements OnCompleteListener<Location> {

  public final BestLocationFinderActivity activity;

  public BestLocationCallback(BestLocationFinderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task<Location> task) {
    BestLocationFinderActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(task, "it");
    // A failed task is treated the same as a successful one that returned no location.
    Location location = task.isSuccessful() ? task.getResult() : null;
    if (location == null) {
      // No last known location: register for a single fresh location update.
      LocationRequest request = new LocationRequest();
      // Priority 100 is the fused provider's high-accuracy priority. A 5 ms interval, a 0 ms
      // fastest interval and a single update ask for one fix as soon as one is available.
      request.setPriority(100);
      request.setInterval(5L);
      request.setFastestInterval(0L);
      request.setNumUpdates(1);
      LocationUpdateCallback callback = new LocationUpdateCallback(activity);
      FusedLocationProviderClient locationClient = activity.locationClient;
      if (locationClient != null) {
        // Updates are delivered on the looper of the thread running this completion.
        Looper looper = Looper.myLooper();
        locationClient.requestLocationUpdates(request, callback, looper);
      }
    } else {
      activity.saveLocation(location);
    }
  }

}
