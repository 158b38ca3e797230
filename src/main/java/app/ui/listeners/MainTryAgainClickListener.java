/*
 * Handles a tap on the main screen's try-again control. It first resets the try-again layout, then
 * asks the activity's pause view model to reconnect.
 */
package app.ui.listeners;

import android.view.View;

import app.viewmodel.PauseViewModel;
import com.melnetec.vpn.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainTryAgainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTryAgainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.isInForeground;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.resetTryAgainLayout();
        PauseViewModel pauseViewModel = mainActivity.viewModel;
        // The view model field may be null. In that case only the layout reset happens and no
        // reconnect is attempted.
        if (pauseViewModel != null) {
            pauseViewModel.reconnect();
        }
    }
}
