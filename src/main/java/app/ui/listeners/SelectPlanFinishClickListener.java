/*
 * Closes the plan selection screen by finishing the activity when the view is clicked, after
 * checking that the stored activity reference is not null.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.SelectPlanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectPlanFinishClickListener implements View.OnClickListener {

  public final SelectPlanActivity activity;

  public SelectPlanFinishClickListener(SelectPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SelectPlanActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }
}
