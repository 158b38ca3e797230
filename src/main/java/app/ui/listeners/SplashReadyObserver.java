/*
 * Moves the splash screen on by calling navigateNext, but only when the observed value is true and
 * the activity's started flag is also set. A true value that arrives before started is set does
 * nothing, and a null value throws at the null check.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashReadyObserver implements Observer {

  public final SplashActivity activity;

  public SplashReadyObserver(SplashActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    SplashActivity activity = this.activity;
    Boolean ready = (Boolean) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullExpressionValue(ready, "it");
    if (ready && activity.started) {
      activity.navigateNext();
    }
  }
}
