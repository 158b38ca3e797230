package app.tv.listeners;

import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.SupportActivity;

import app.viewmodel.TicketViewModel;

import m.r.c.j_2;

public final class SupportSentObserver implements g.r.r_2 {
    public final SupportActivity activity;

    public SupportSentObserver(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SupportActivity supportActivity = this.activity;
        Boolean isSendSuccess = (Boolean) value;
        int defaultResult = SupportActivity.DEFAULT_RESULT;
        j_2.e(supportActivity, "this$0");
        TicketViewModel supportViewModel = supportActivity.supportViewModel;
        if (supportViewModel == null) {
            j_2.k("mSupportViewModel");
            throw null;
        }
        if (supportViewModel.ticketId != null) {
            j_2.d(isSendSuccess, "isSendSuccess");
            if (isSendSuccess.booleanValue()) {
                Toast.makeText(supportActivity, R.string.support_message_sent_description, 1).show();
                supportActivity.finishAfterTransition();
            } else {
                Toast.makeText(supportActivity, R.string.network_error_something_went_wrong, 0).show();
            }
            TicketViewModel ticketViewModel = supportActivity.supportViewModel;
            if (ticketViewModel != null) {
                ticketViewModel.ticketId = null;
            } else {
                j_2.k("mSupportViewModel");
                throw null;
            }
        }
    }
}
