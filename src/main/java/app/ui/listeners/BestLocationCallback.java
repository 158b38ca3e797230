package app.ui.listeners;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationRequest;
import com.melnetec.vpn.activity.BestLocationFinderActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BestLocationCallback implements e.g.a.c.l.c {

  public final BestLocationFinderActivity activity;

  public BestLocationCallback(BestLocationFinderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(e.g.a.c.l.g_2 task) {
    BestLocationFinderActivity activity = this.activity;
    int defaultId = BestLocationFinderActivity.DEFAULT_ID;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(task, "it");
    Location location = (Location) task.j();
    if (location == null) {
      // No last known location: register for a single fresh location update.
      LocationRequest request = new LocationRequest();
      request.W0(100);
      LocationRequest.X0(5L);
      request.f = 5L;
      if (!request.h) {
        request.g = (long) ((double) request.f / 6.0D);
      }

      LocationRequest.X0(0L);
      request.h = true;
      request.g = 0L;
      request.j = 1;
      LocationUpdateCallback callback = new LocationUpdateCallback(activity);
      e.g.a.c.h.a locationClient = activity.locationClient;
      if (locationClient != null) {
        Looper looper = Looper.myLooper();
        zzbd clientRequest = new zzbd(request, zzbd.e_4, null, false, false, false, null);
        if (looper == null) {
          e.g.a.c.d.m.b.k(Looper.myLooper() != null,
              "Can't create handler inside thread that has not called Looper.prepare()");
          looper = Looper.myLooper();
        }
        String listenerType = e.g.a.c.h.b.class.getSimpleName();
        e.g.a.c.d.m.b.i(callback, "Listener must not be null");
        e.g.a.c.d.m.b.i(looper, "Looper must not be null");
        e.g.a.c.d.m.b.i(listenerType, "Listener type must not be null");
        e.g.a.c.d.j.h.i_2 listenerHolder = new e.g.a.c.d.j.h.i_2<>(looper, callback, listenerType);
        e.g.a.c.h.z registerMethod = new e.g.a.c.h.z(listenerHolder, clientRequest, listenerHolder);
        e.g.a.c.d.j.h.i_2.a listenerKey = listenerHolder.c;
        e.g.a.c.h.a0 unregisterMethod = new e.g.a.c.h.a0(locationClient, listenerKey);
        e.g.a.c.d.m.b.i(listenerKey, "Listener has already been released.");
        e.g.a.c.d.m.b.i(listenerKey, "Listener has already been released.");
        e.g.a.c.d.m.b.b(listenerHolder.c.equals(listenerKey),
            "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
        e.g.a.c.d.j.h.e_2 apiManager = locationClient.i;
        Objects.requireNonNull(apiManager);
        e.g.a.c.l.h_2<Void> completionSource = new e.g.a.c.l.h_2<>();
        e.g.a.c.d.j.h.n0 registerCall = new e.g.a.c.d.j.h.n0(new e.g.a.c.d.j.h.c0((e.g.a.c.d.j.h.j_2) registerMethod,
            (e.g.a.c.d.j.h.l_2) unregisterMethod), completionSource);
        Handler handler = apiManager.s;
        handler.sendMessage(handler.obtainMessage(8, new e.g.a.c.d.j.h.b0(registerCall, apiManager.n.get(), locationClient)));
      }
    } else {
      activity.saveLocation(location);
    }
  }

}
