/*
 * Handles the result of sending a support ticket, observed as a Boolean. It acts only while the
 * view model holds a ticket id. On success it opens SupportTicketActivity for a result with
 * request code 100, passing the id as ARG_TICKET_NUMBER, and clears the draft message in both the
 * view model and the text field. On failure it shows a short error toast. Either way the ticket id
 * is cleared afterwards, so a repeated emission with no new id does nothing.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ids.ViewIds;
import app.viewmodel.TicketViewModel;
import com.melnetec.v2.R;
import com.melnetec.vpn.activity.SupportTicketActivity;
import com.melnetec.vpn.view.CustomEditText;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TicketSendObserver implements Observer {
    public final SupportFragment owner;

    public TicketSendObserver(SupportFragment supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SupportFragment supportFragment = this.owner;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(supportFragment, "this$0");
        TicketViewModel ticketViewModel = supportFragment.viewModel;
        if (ticketViewModel != null) {
            String str = ticketViewModel.ticketId;
            // A null ticketId means no send is pending, so a redelivered last value from LiveData
            // is ignored.
            if (str != null) {
                // A null Boolean throws here, before either branch runs.
                Intrinsics.checkNotNullExpressionValue(bool, "isSendSuccess");
                if (bool.booleanValue()) {
                    Context appContext = supportFragment.getAppContext();
                    Intrinsics.checkNotNullParameter(appContext, "context");
                    Intrinsics.checkNotNullParameter(str, "ticketNumber");
                    Intent intent = new Intent(appContext, SupportTicketActivity.class).putExtra("ARG_TICKET_NUMBER", str);
                    Intrinsics.checkNotNullExpressionValue(intent,
                            "Intent(context, SupportTicketActivity::class.java)\n                    .putExtra(ARG_TICKET_NUMBER, ticketNumber)");
                    supportFragment.startActivityForResult(intent, 100);
                    TicketViewModel ticketViewModel2 = supportFragment.viewModel;
                    if (ticketViewModel2 != null) {
                        ticketViewModel2.setTicketMessage("");
                    }
                    View view = supportFragment.getView();
                    ((CustomEditText) (view == null ? null : view.findViewById(ViewIds.messageEditText))).setText("");
                } else {
                    Toast.makeText(supportFragment.getAppContext(), R.string.network_error_something_went_wrong, 0).show();
                }
                TicketViewModel ticketViewModel3 = supportFragment.viewModel;
                if (ticketViewModel3 != null) {
                    ticketViewModel3.ticketId = null;
                }
            }
        }
    }
}
