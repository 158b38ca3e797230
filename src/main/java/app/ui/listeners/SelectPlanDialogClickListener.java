/*
 * Dialog button handler on the plan selection screen that calls the activity's logoutAndOpenLogin.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melnetec.vpn.activity.SelectPlanActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SelectPlanDialogClickListener implements DialogInterface.OnClickListener {
    public final SelectPlanActivity activity;

    public SelectPlanDialogClickListener(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SelectPlanActivity selectPlanActivity = this.activity;
        Intrinsics.checkNotNullParameter(selectPlanActivity, "this$0");
        selectPlanActivity.logoutAndOpenLogin();
    }
}
