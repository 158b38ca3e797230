/*
 * When the observed Boolean is true, shows an alert on the plan screen saying the subscription
 * already exists. The alert has an OK button handled by SelectPlanDialogClickListener and a cancel
 * listener that reports to the activity. The shown dialog is kept in mDialog.
 */
package app.ui.listeners;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.SelectPlanActivity;

import androidx.lifecycle.Observer;

public final class SelectPlanExistsObserver implements Observer {
    public final SelectPlanActivity activity;

    public SelectPlanExistsObserver(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SelectPlanActivity activity = this.activity;
        Boolean exists = (Boolean) obj;
        // The Boolean is unboxed here, so a null value throws; false does nothing.
        if (exists) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
            builder.setMessage(R.string.subscribe_error_already_exists);
            builder.setPositiveButton(R.string.dialog_ok, new SelectPlanDialogClickListener(activity));
            SelectPlanCancelListener cancelListener = new SelectPlanCancelListener(activity);
            // the dialog's cancel listener
            builder.setOnCancelListener(cancelListener);
            activity.mDialog = builder.show();
        }
    }
}
