/*
 * Reacts to the monthly plan radio button becoming checked on the plan screen. It fills the
 * description with the monthly price, unchecks the yearly button and records 1_month as the
 * selected SKU in the billing manager. An uncheck event does nothing.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.android.billingclient.api.SkuDetails;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import app.data.BillingManager;
import app.viewmodel.BillingViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SelectPlanCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final SelectPlanActivity activity;

  public SelectPlanCheckedListener(SelectPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    SelectPlanActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    if (isChecked) {
      CustomTextView descriptionView = (CustomTextView) activity.findViewById(ViewIds.planDescriptionTextView);
      Object[] formatArgs = new Object[1];
      BillingViewModel planViewModel = activity.planViewModel;
      if (planViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mSelectPlanViewModel");
        throw null;
      }

      SkuDetails details = planViewModel.findSkuDetails("1_month");
      // If no SKU details are loaded for 1_month, the format argument is null, and the description
      // is formatted with null in place of a price.
      formatArgs[0] = details == null ? null : details.getPrice();
      descriptionView.setText((CharSequence) activity.getString(R.string.subscribe_start_monthly_description, formatArgs));
      ((AppCompatRadioButton) activity.findViewById(ViewIds.yearlyRadioButton)).setChecked(false);
      BillingViewModel selectViewModel = activity.planViewModel;
      // planViewModel is read a second time after the text update; each read throws if the
      // activity has not initialized it.
      if (selectViewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mSelectPlanViewModel");
        throw null;
      }

      BillingManager billingFlow = selectViewModel.billingFlow;
      // With no billing manager yet, the selection is not recorded, though the description and the
      // yearly radio state have already changed.
      if (billingFlow != null) {
        billingFlow.setSelectedSku("1_month");
      }
    }

  }
}
