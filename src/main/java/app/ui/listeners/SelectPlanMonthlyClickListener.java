/*
 * Lets a click on a view check the monthly radio button on the plan screen. Checking a button that
 * is already checked changes nothing, so a repeated click fires no further checked-change event.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melnetec.vpn.activity.SelectPlanActivity;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class SelectPlanMonthlyClickListener implements View.OnClickListener {

  public final SelectPlanActivity activity;

  public SelectPlanMonthlyClickListener(SelectPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SelectPlanActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    ((AppCompatRadioButton) activity.findViewById(ViewIds.monthlyRadioButton)).setChecked(true);
  }
}
