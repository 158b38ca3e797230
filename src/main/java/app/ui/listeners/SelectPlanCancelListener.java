/*
 * Forwards the cancel of a dialog, such as the one SelectPlanExistsObserver builds, to
 * SelectPlanActivity.onDialogCancelled. A cancel by back press or an outside touch therefore
 * reaches the activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melnetec.vpn.activity.SelectPlanActivity;

public final class SelectPlanCancelListener implements DialogInterface.OnCancelListener {
    public final SelectPlanActivity activity;

    public SelectPlanCancelListener(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SelectPlanActivity activity = this.activity;
        activity.onDialogCancelled();
    }
}
