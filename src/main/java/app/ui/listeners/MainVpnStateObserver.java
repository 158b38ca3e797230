/*
 * Turns one-shot PauseDialogAction events from a LiveData into main-screen actions. The first
 * ordinal shows a new VpnPauseFragment bottom sheet and keeps it in mPauseDialog. The second
 * dismisses that stored dialog. The third starts StopVpnActivity for a result with request code
 * 400.
 */
package app.ui.listeners;

import android.content.Intent;

import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.data.PauseDialogAction;
import app.data.ValueHolder;
import app.ui.screens.VpnPauseFragment;

import androidx.lifecycle.Observer;

public final class MainVpnStateObserver implements Observer<Object> {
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
        // The loaded flag is set on the first read, so delivering the same holder again yields
        // null and triggers nothing.
        if (holder.loaded) {
            content = null;
        } else {
            holder.loaded = true;
            content = holder.value;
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
                    com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog = activity.mPauseDialog;
                    // mPauseDialog stays null until a first-ordinal action has shown one, so a
                    // dismiss before then does nothing.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } else {
                (activity.mPauseDialog = new VpnPauseFragment()).show(activity.getSupportFragmentManager(), "");
            }
        }
    }
}
