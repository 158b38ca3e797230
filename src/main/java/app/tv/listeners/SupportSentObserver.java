/*
 * Reacts to the result of sending a support ticket, but only while the view model's ticketId is
 * set. On success it shows a confirmation toast and finishes the activity; on failure it shows a
 * short network-error toast. In either case it then clears ticketId, so a repeated value for the
 * same ticket is not handled twice. A null supportViewModel field throws
 * UninitializedPropertyAccessException.
 */
package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.SupportActivity;

import app.viewmodel.TicketViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SupportSentObserver implements androidx.lifecycle.Observer {
    public final SupportActivity activity;

    public SupportSentObserver(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SupportActivity supportActivity = this.activity;
        Boolean isSendSuccess = (Boolean) value;
        Intrinsics.checkNotNullParameter(supportActivity, "this$0");
        TicketViewModel supportViewModel = supportActivity.supportViewModel;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSupportViewModel");
            throw null;
        }
        // A null ticketId means no send is pending, and the value is ignored.
        if (supportViewModel.ticketId != null) {
            Intrinsics.checkNotNullExpressionValue(isSendSuccess, "isSendSuccess");
            if (isSendSuccess.booleanValue()) {
                Toast.makeText(supportActivity, R.string.support_message_sent_description, 1).show();
                supportActivity.finishAfterTransition();
            } else {
                // The length flag 0 gives a short toast, while the success message uses the long
                // one.
                Toast.makeText(supportActivity, R.string.network_error_something_went_wrong, 0).show();
            }
            TicketViewModel ticketViewModel = supportActivity.supportViewModel;
            if (ticketViewModel != null) {
                // ticketId is cleared only after the toast, and also after finishing on success.
                ticketViewModel.ticketId = null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSupportViewModel");
                throw null;
            }
        }
    }
}
