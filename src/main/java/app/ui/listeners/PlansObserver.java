/*
 * Forwards each value emitted by the observed LiveData to the plan screen's showSkuDetails. The
 * value is cast to a raw List without a check, so a non-list emission throws ClassCastException,
 * while null passes through.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.melnetec.vpn.activity.SelectPlanActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlansObserver implements Observer {

  public final SelectPlanActivity activity;

  public PlansObserver(SelectPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    SelectPlanActivity activity = this.activity;
    List plans = (List) value;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.showSkuDetails(plans);
  }
}
