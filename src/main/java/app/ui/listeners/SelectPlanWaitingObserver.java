/*
 * Passes each Integer emitted for the plan screen, together with the waiting FrameLayout, to
 * Strings.applyVisibility, with "it" as the value's label. The value is cast without a check, so a
 * non-Integer emission throws ClassCastException.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.SelectPlanActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import app.shared.util.helpers.Strings;

public final class SelectPlanWaitingObserver implements Observer {

  public final SelectPlanActivity activity;

  public SelectPlanWaitingObserver(SelectPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    SelectPlanActivity activity = this.activity;
    Integer visibility = (Integer) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Strings.applyVisibility(visibility, "it", (FrameLayout) activity.findViewById(ViewIds.waitingLayout));
  }
}
