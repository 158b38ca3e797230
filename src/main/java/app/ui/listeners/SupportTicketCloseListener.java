/*
 * Closes the support ticket screen: a click on the view it is attached to finishes the activity,
 * with no result set and no other state changed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.melnetec.vpn.activity.SupportTicketActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SupportTicketCloseListener implements View.OnClickListener {
    public final SupportTicketActivity activity;

    public SupportTicketCloseListener(SupportTicketActivity supportTicketActivity) {
        this.activity = supportTicketActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int sharedState = SupportTicketActivity.sharedState;
        // A null activity fails here before finish is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
