/*
 * Observes an Integer and applies it as the visibility of the main screen's waiting overlay, which
 * is looked up by id on each change.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.MainActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import app.shared.util.helpers.Strings;

public final class MainWaitingObserver implements Observer {

  public final MainActivity activity;

  public MainWaitingObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    MainActivity activity = this.activity;
    // The cast fails with ClassCastException if the observed value is not an Integer.
    Integer visibility = (Integer) value;
    boolean isInForeground = MainActivity.isInForeground;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Strings.applyVisibility(visibility, "it", (FrameLayout) activity.findViewById(ViewIds.waitingLayout));
  }
}
