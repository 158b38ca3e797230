package app.ui.listeners;

import android.content.Intent;

import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.data.PauseDialogAction;
import app.data.ValueHolder;
import app.ui.screens.VpnPauseFragment;

import g.r.Observer;

public final class MainVpnStateObserver implements Observer {
    public final MainActivity activity;

    public MainVpnStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        ValueHolder holder = (ValueHolder) obj;
        // the content is delivered only once
        Object content;
        if (holder.handled) {
            content = null;
        } else {
            holder.handled = true;
            content = holder.content;
        }
        PauseDialogAction action = (PauseDialogAction) content;
        if (action != null) {
            int ordinal = action.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        activity.startActivityForResult(new Intent(activity, StopVpnActivity.class)
                                .putExtra("EXTRA_IS_NEED_WAIT", true), 400);
                    }
                } else {
                    e.g.a.d.p.d dialog = activity.mPauseDialog;
                    if (dialog != null) {
                        dialog.F();
                    }
                }
            } else {
                (activity.mPauseDialog = new VpnPauseFragment()).E(activity.getSupportFragmentManager(), "");
            }
        }
    }
}
