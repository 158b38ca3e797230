/*
 * When the yearly plan option is checked, fills the plan description with the price of the
 * 12_months_v3 SKU and unchecks the monthly option. It also tells the billing manager to use that
 * SKU.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.android.billingclient.api.SkuDetails;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.SelectPlanActivity;
import com.melnetec.vpn.view.CustomTextView;

import app.data.BillingManager;
import app.ids.ViewIds;
import app.viewmodel.BillingViewModel;

public final class SelectPlanYearlyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectPlanActivity activity;

    public SelectPlanYearlyCheckedListener(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SelectPlanActivity activity = this.activity;
        // Only the checked event acts; unchecking does nothing.
        if (z) {
            TextView view = (CustomTextView) activity.findViewById(ViewIds.planDescriptionTextView);
            Object[] args = new Object[1];
            BillingViewModel viewModel = activity.mSelectPlanViewModel;
            SkuDetails details = viewModel.findSkuDetails("12_months_v3");
            // If no SKU details are found, the price argument is null and is passed that way into
            // the format string.
            args[0] = details == null ? null : details.getPrice();
            view.setText(activity.getString(R.string.subscribe_start_yearly_description, args));
            ((AppCompatRadioButton) activity.findViewById(ViewIds.monthlyRadioButton)).setChecked(false);
            BillingViewModel currentViewModel = activity.mSelectPlanViewModel;
            BillingManager billingManager = currentViewModel.billingFlow;
            // billingFlow may be null. Then the SKU choice is not recorded, though the text and
            // radio buttons still change.
            if (billingManager != null) {
                billingManager.setSelectedSku("12_months_v3");
            }
        }
    }
}
