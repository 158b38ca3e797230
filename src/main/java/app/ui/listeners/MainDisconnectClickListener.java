/*
 * On click, clears the stored wireGuardIp string, redraws the IP text and refreshes the pause view
 * model when there is one.
 */
package app.ui.listeners;

import android.view.View;

import com.melnetec.vpn.activity.MainActivity;

import app.viewmodel.PauseViewModel;

public final class MainDisconnectClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDisconnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mPrefs.getPrefs().setString("wireGuardIp", "");
        activity.updateIpText();
        PauseViewModel pauseViewModel = activity.viewModel;
        // viewModel may be null; then only the stored IP and its text change.
        if (pauseViewModel != null) {
            pauseViewModel.refresh();
        }
    }
}
