/*
 * Handles the main VPN toggle tap. It first stops the pause service and clears any pause held in
 * the activity's view model. If a pause was active, it also cancels all scheduled alarms, resets
 * the screen to the disconnected look and returns without toggling. Otherwise it toggles, choosing
 * by the connecting and expired flags and the status helper's state. It either opens the stop
 * screen, asks the view model to reconnect, or ends the pause and opens the stop screen. Both
 * toggle branches vibrate if enabled.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.viewmodel.PauseViewModel;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.util.VpnPauseByService;
import com.melnetec.vpn.vpn.StopVpnActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainVpnToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainVpnToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        boolean z = MainActivity.isInForeground;
        PauseViewModel.PauseState pauseState = PauseViewModel.PauseState.PAUSE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The pause service is stopped on every tap, before any branch is taken.
        VpnPauseByService.stop(mainActivity);
        PauseViewModel pauseViewModel = mainActivity.viewModel;
        // With no view model, the whole pause reset is skipped and the tap goes straight to the
        // toggle logic below.
        if (pauseViewModel != null) {
            Boolean valueOf = Boolean.valueOf(pauseViewModel.paused);
            // A tap while paused only ends the pause; the early return below means it never starts
            // a connect or stop in the same tap.
            if (valueOf.booleanValue()) {
                IgnoreBooleanLambda ignoreBooleanLambda = IgnoreBooleanLambda.INSTANCE;
                Intrinsics.checkNotNullParameter(ignoreBooleanLambda, "onSuccess");
                com.carterchen247.alarmscheduler.AlarmScheduler alarmScheduler = com.carterchen247.alarmscheduler.AlarmScheduler.instance;
                // Alarms can be cancelled only after AlarmScheduler has been initialised;
                // otherwise the tap ends with the IllegalStateException below.
                if (alarmScheduler != null) {
                    Intrinsics.checkNotNullParameter(ignoreBooleanLambda, "onSuccess");
                    String msg = "cancelAllAlarmTasks()";
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    com.carterchen247.alarmscheduler.AlarmScheduler.cancelAllAlarmTasks(ignoreBooleanLambda);
                    PauseViewModel pauseViewModel2 = mainActivity.viewModel;
                    if (pauseViewModel2 != null) {
                        // Both the plain paused flag and its observable copy are cleared, so code
                        // reading either one sees the pause as over.
                        pauseViewModel2.paused = false;
                    }
                    if (pauseViewModel2 != null) {
                        ObservableBoolean ob = pauseViewModel2.pausedObservable;
                        if (ob != null) {
                            ob.set(false);
                        }
                    }
                    PauseViewModel pauseViewModel3 = mainActivity.viewModel;
                    if (pauseViewModel3 != null) {
                        androidx.databinding.ObservableField<PauseViewModel.PauseState> notificationUpdater = pauseViewModel3.pauseState;
                        // The state is written only when it differs from PAUSE, and notifyChange
                        // sends an additional notification to bound observers after set.
                        if (notificationUpdater != null && pauseState != notificationUpdater.get()) {
                            notificationUpdater.set(pauseState);
                            notificationUpdater.notifyChange();
                        }
                    }
                    PauseViewModel pauseViewModel4 = mainActivity.viewModel;
                    if (pauseViewModel4 != null) {
                        ObservableBoolean ob = pauseViewModel4.pauseActive;
                        if (ob != null) {
                            ob.set(false);
                        }
                    }
                    // Resets the screen to the disconnected look, and animateConnectedText(false)
                    // animates the connected text for the disconnected state.
                    mainActivity.applyDisconnectedStyle();
                    mainActivity.animateConnectedText(false);
                    return;
                }
                throw new IllegalStateException("AlarmScheduler instance is null. Please init it first".toString());
            }
            // The not-paused path resets the same pause fields but keeps no alarm cancellation and
            // no early return, then falls through to the toggle.
            PauseViewModel pauseViewModel5 = mainActivity.viewModel;
            if (pauseViewModel5 != null) {
                pauseViewModel5.paused = false;
            }
            if (pauseViewModel5 != null) {
                ObservableBoolean ob = pauseViewModel5.pausedObservable;
                if (ob != null) {
                    ob.set(false);
                }
            }
            PauseViewModel pauseViewModel6 = mainActivity.viewModel;
            if (pauseViewModel6 != null) {
                androidx.databinding.ObservableField<PauseViewModel.PauseState> notificationUpdater2 = pauseViewModel6.pauseState;
                if (notificationUpdater2 != null && pauseState != notificationUpdater2.get()) {
                    notificationUpdater2.set(pauseState);
                    notificationUpdater2.notifyChange();
                }
            }
            PauseViewModel pauseViewModel7 = mainActivity.viewModel;
            if (pauseViewModel7 != null) {
                ObservableBoolean ob2 = pauseViewModel7.pauseActive;
                if (ob2 != null) {
                    ob2.set(false);
                }
            }
        }
        // The first branch is taken only when no connection attempt is running and the account is
        // not expired; otherwise the tap stops the VPN.
        if (!mainActivity.isConnecting && !mainActivity.isExpired) {
            mainActivity.cancelLottieAnimations();
            // In state 2, the stop screen is started for a result with request code 400 and the
            // wait extra set; any other state reconnects through the view model instead.
            if (mainActivity.mStatusHelper.getState() == 2) {
                mainActivity.startActivityForResult(new Intent(mainActivity, StopVpnActivity.class).putExtra("EXTRA_IS_NEED_WAIT", true), 400);
            } else {
                PauseViewModel pauseViewModel8 = mainActivity.viewModel;
                if (pauseViewModel8 != null) {
                    pauseViewModel8.reconnect();
                }
            }
            mainActivity.vibrateIfEnabled();
        } else {
            // A pause is ended only in states 1 and 5; the stop screen is opened in every case of
            // this branch.
            if (mainActivity.mStatusHelper.getState() == 1 || mainActivity.mStatusHelper.getState() == 5) {
                PauseViewModel pauseViewModel9 = mainActivity.viewModel;
                if (pauseViewModel9 != null) {
                    pauseViewModel9.stopPause();
                }
            }
            mainActivity.vibrateIfEnabled();
            mainActivity.startActivity(new Intent(mainActivity, StopVpnActivity.class));
        }
    }
}
