/*
 * Forwards each observed pair of numbers to the main activity's byte count handler, first element
 * then second, both as long.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TimeRangeObserver implements Observer {

  public final MainActivity activity;

  public TimeRangeObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    MainActivity activity = this.activity;
    kotlin.Pair range = (kotlin.Pair) value;
    boolean isInForeground = MainActivity.isInForeground;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Number.longValue drops any fractional part, so a pair (3.7, 12) arrives as 3 and 12.
    activity.onByteCountChanged(((Number) range.getFirst()).longValue(), ((Number) range.getSecond()).longValue());
  }
}
