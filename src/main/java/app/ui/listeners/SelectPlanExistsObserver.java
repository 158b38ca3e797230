package app.ui.listeners;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.SelectPlanActivity;

import g.r.Observer;

public final class SelectPlanExistsObserver implements Observer {
    public final SelectPlanActivity activity;

    public SelectPlanExistsObserver(SelectPlanActivity selectPlanActivity) {
        this.activity = selectPlanActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SelectPlanActivity activity = this.activity;
        Boolean exists = (Boolean) obj;
        if (exists) {
            e.g.a.d.w.b builder = new e.g.a.d.w.b(activity);
            builder.i(R.string.subscribe_error_already_exists);
            builder.k(R.string.dialog_ok, new SelectPlanDialogOkListener(activity));
            SelectPlanCancelListener cancelListener = new SelectPlanCancelListener(activity);
            // the dialog's cancel listener
            builder.a_4.k = cancelListener;
            activity.mDialog = builder.h();
        }
    }
}
