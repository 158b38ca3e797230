/*
 * Runs the TV main screen, which shows the VPN connection state and can connect once when the app
 * starts. onCreate gets a VpnManager and AppPrefs from the application's AppComponent and resolves
 * a PauseViewModel, then registers the activity as that model's listener. The model's callbacks
 * each launch a small coroutine on the main dispatcher that edits views. Most state callbacks fall
 * back to the not-connected layout, while IP, byte-count and timer callbacks update single fields.
 * The listener is removed in onDestroy.
 */
package com.melnetec.vpn.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.AppUtils;
import app.di.AppComponent;
import app.tv.listeners.MainConnectedCoroutine;
import app.viewmodel.PauseViewModel;
import app.vpn.connection.VpnManager;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


/**
 * Acting as its own CoroutineScope lets every listener callback call launch(this, ...) directly,
 * so all view edits go through getCoroutineContext below.
 */
public final class MainActivity extends FragmentActivity implements PauseViewModel.PauseListener, CoroutineScope {
    /**
     * Assigned in onCreate and read again in onDestroy to unregister the listener.
     */
    public PauseViewModel viewModel;
    public VpnManager statusHelper;
    /**
     * One-shot flag that stays true only until the first vpnStateLive emission is handled.
     */
    public boolean connectOnStart;

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        // Because the context is the main dispatcher, every coroutine launched from this activity
        // touches views on the UI thread, which Android requires.
        return Dispatchers.getMain();
    }

    @Override
    public void onResumed() {
        // Starts the same MainConnectedCoroutine that onCreate launches when the backend is
        // already running.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainConnectedCoroutine(this, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_main);
        MyApplication.Companion companion = MyApplication.Companion;
        Object component = companion.getInstance().getComponent();
        this.statusHelper = ((AppComponent) component).vpnManager.get();
        // ViewModelLazy builds or reuses the PauseViewModel from the store and factory providers
        // created for this activity.
        PauseViewModel pauseViewModel = (PauseViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(PauseViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this)).getValue();
        this.viewModel = pauseViewModel;
        // The listener is added before initialize, so any callback that initialize fires already
        // reaches this activity.
        pauseViewModel.addListener(this);
        pauseViewModel.initialize();
        // Connect on start: the app's start (Splash) connects a signed-in user once the account's state is known, as a location card does: not an expired account
        AppPrefs prefs = ((AppComponent) component).settings.get();
        // All three must hold: for example, with the start extra true and the preference on but an
        // empty access token, the flag is false and no auto-connect happens.
        connectOnStart = getIntent().getBooleanExtra("EXTRA_APP_START", false) && prefs.isConnectOnStartOn() && !TextUtils.isEmpty(prefs.getAccessToken());
        pauseViewModel.vpnStateLive.observe(this, state -> {
            if (connectOnStart) {
                // The flag is cleared before acting, so only the first state the LiveData delivers
                // can trigger a connect and later emissions pass through untouched.
                connectOnStart = false;
                // Skips the connect when the state equals 3 or the model already reports itself
                // active.
                if (state != 3 && !pauseViewModel.isActive()) {
                    pauseViewModel.connectAutoConnectLocation();
                }
            }
        });
        // Show the connection details only when the VPN backend is already running
        if (statusHelper.isBackendRunning()) {
            kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainConnectedCoroutine(this, null));
        } else {
            showNotConnected();
        }
    }

    /**
     * Resets the screen by putting "--" in the IP field, showing the not-connected layout and
     * hiding the connected one, inside a coroutine on the main dispatcher.
     */
    public final void showNotConnected() {
        @DebugMetadata(c = "com.melnetec.vpn.tv.activity.MainActivity$showNotConnected$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
        final class NotConnectedUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            public NotConnectedUpdater(Continuation<? super NotConnectedUpdater> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // Each start gets a fresh instance bound to the given continuation, as the
                // SuspendLambda contract requires.
                return (Continuation<Unit>) (Continuation) new NotConnectedUpdater((Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                // Builds the instance and runs its body at once with Unit as the resume value.
                return ((NotConnectedUpdater) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                kotlin.ResultKt.throwOnFailure(obj);
                ((CustomTextView) MainActivity.this.findViewById(ViewIds.ipTextView)).setText("--");
                ((LinearLayout) MainActivity.this.findViewById(ViewIds.notConnectedLayout)).setVisibility(View.VISIBLE);
                ((RelativeLayout) MainActivity.this.findViewById(ViewIds.connectedLayout)).setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotConnectedUpdater(null));
    }

    /**
     * onDisconnected, onStopped, onPaused, onConnecting, onLocationSelected and onLocationChanged
     * all fall back to the not-connected layout.
     */
    @Override
    public void onDisconnected() {
        showNotConnected();
    }

    @Override
    public void onStopped() {
        showNotConnected();
    }

    @Override
    public void onPaused() {
        showNotConnected();
    }

    @Override
    public void onConnecting() {
        showNotConnected();
    }

    @Override
    public void onLocationSelected() {
        showNotConnected();
    }

    @Override
    public void onLocationChanged() {
        showNotConnected();
    }

    @Override
    public void onIpUpdate(String ip, String vpnIp) {
        @DebugMetadata(c = "com.melnetec.vpn.tv.activity.MainActivity$onIpUpdate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
        final class IpTextUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            public IpTextUpdater(String vpnIp, Continuation<? super IpTextUpdater> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // The captured vpnIp is read from the enclosing method, so the copy made here
                // shows the same address.
                return (Continuation<Unit>) (Continuation) new IpTextUpdater(vpnIp, (Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((IpTextUpdater) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                kotlin.ResultKt.throwOnFailure(obj);
                ((CustomTextView) MainActivity.this.findViewById(ViewIds.ipTextView)).setText(vpnIp);
                return Unit.INSTANCE;
            }
        }
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IpTextUpdater(vpnIp, null));
    }

    @Override
    public void onByteCountChanged(long input, long output) {
        // Hands both counters and this activity to SpeedUpdater, launched on the main dispatcher.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SpeedUpdater(input, this, output, null));
    }

    @Override
    public void onTimerUpdate(final long timeLeft) {
        @DebugMetadata(c = "com.melnetec.vpn.tv.activity.MainActivity$onTimerUpdate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
        final class TimeTextUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            public TimeTextUpdater(long timeLeft, Continuation<? super TimeTextUpdater> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new TimeTextUpdater(timeLeft, (Continuation) continuation);
            }

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                return ((TimeTextUpdater) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                kotlin.ResultKt.throwOnFailure(obj);
                CustomTextView timeTextView = MainActivity.this.findViewById(ViewIds.timeTextView);
                // The lookup may return null, so the text is set only when the view is found.
                if (timeTextView != null) {
                    // formatDuration needs the activity as context to turn the raw timeLeft into
                    // display text.
                    timeTextView.setText(AppUtils.Helpers.INSTANCE.formatDuration(MainActivity.this, timeLeft));
                }
                return Unit.INSTANCE;
            }
        }
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimeTextUpdater(timeLeft, null));
    }

    @Override
    public void onDestroy() {
        PauseViewModel pauseViewModel = this.viewModel;
        // The null check covers a destroy that comes before onCreate assigned the model, and
        // removing the listener stops the model from calling back into a destroyed activity.
        if (pauseViewModel != null) {
            pauseViewModel.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStatusRefreshed() {}
}
