/*
 * Drives the main screen from VPN, location and account updates. VpnManager state changes and the
 * one-second usage timer are posted to the main thread and passed to every registered
 * PauseListener, while account data feeds live data and the held location follows
 * LocationRepository. A pause stores its end time in the prefs, so resumePause can restore the
 * countdown, and a later connect ends it. initialize must run after construction to register
 * listeners, timers and billing; onCleared cancels the timers and the billing connection.
 */
package app.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.carterchen247.alarmscheduler.AlarmScheduler;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.AccountResponseItem;
import com.melnetec.vpn.model.response.LocationDataItem;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Timer;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.BillingManager;
import app.data.LocationRepository;
import app.data.PauseDialogAction;
import app.data.ValueHolder;
import app.di.AppComponent;
import app.network.ApiRepository;
import app.vpn.connection.StatusRefreshCallback;
import app.vpn.connection.VpnManager;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;

// Main screen view model: follows the VPN state for its listeners, connects, and pauses the VPN for some minutes
public final class PauseViewModel extends ActivityResultHandler implements VpnManager.StateListener, LocationRepository.LocationListener {

    /**
     * PAUSE while no pause runs, RESUME while one does; resumePause and clearPause switch it.
     */
    public enum PauseState { PAUSE, RESUME }

    // Phone and TV main screens override the callbacks they show
    public interface PauseListener {
        default void onConnecting() {}
        default void onReconnecting() {}
        default void onConnected() {}
        default void onDisconnecting() {}
        default void onDisconnected() {}
        default void onConnectionCancelled() {}
        default void onConnectionError() {}
        default void onTimerUpdate(long time) {}
        default void onByteCountChanged(long download, long upload) {}
        default void onIpUpdate(String ip, String vpnIp) {}
        default void onLocationUpdated() {}
        default void onResumed() {}
        default void onStopped() {}
        default void onPaused() {}
        default void onLocationSelected() {}
        default void onLocationChanged() {}
        default void onStatusRefreshed() {}
    }

    public final AppPrefs prefs;
    public final VpnManager statusHelper;
    public final LocationRepository locationHelper;
    public final AccountRepository accountHelper;
    public final ApiRepository repository;
    public BillingManager vpnWatcher;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Insertion order decides the order listeners are called in, and adding the same listener
     * twice keeps one entry.
     */
    public final Set<PauseListener> listeners = new LinkedHashSet<>();
    /**
     * Timer ticks and state changes are posted through this handler so live data and listeners are
     * touched only on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final MutableLiveData<ValueHolder<PauseDialogAction>> eventLive = new MutableLiveData<>();
    // account state: 0 active, 1/2 expiring (2 = grace period), 3 expired (AccountRepository.periodIndex)
    public final MutableLiveData<Integer> vpnStateLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> loadingState = new MutableLiveData<>(8);
    // downloaded and uploaded bytes
    public final MutableLiveData<Pair<Long, Long>> timeLeftLive = new MutableLiveData<>();
    public final MutableLiveData<AccountResponseItem> accountLive = new MutableLiveData<>();

    public final ObservableField<String> countdownText = new ObservableField<>("");
    public final ObservableBoolean pauseActive = new ObservableBoolean(false);
    public final ObservableBoolean pausedObservable = new ObservableBoolean(false);
    public final ObservableField<PauseState> pauseState = new ObservableField<>(PauseState.PAUSE);

    public boolean paused;
    public Date pauseEndDate;
    public Timer countdownTimer;
    public Timer usageTimer;
    public LocationDataItem currentLocation;
    /**
     * -1 means no state has been seen yet; dispatchState treats a first connected state after it
     * as no reconnect and keeps a running pause.
     */
    public int lastState = -1;

    public PauseViewModel() {
        AppComponent component = (AppComponent) MyApplication.getInstance().getComponent();
        this.prefs = component.settings.get();
        this.statusHelper = component.vpnManager.get();
        this.locationHelper = component.locationRepository.get();
        this.accountHelper = component.accountRepository.get();
        this.repository = component.apiRepository.get();
        this.currentLocation = locationHelper.getCurrentLocation(); // MainActivity.onCreate shows it before initialize()
        // the pause alarm (ScheduleEventAction) reconnects through StatusRefreshCallback
        AlarmScheduler.init(getContext(), alarmType -> new StatusRefreshCallback());
    }

    public Context getContext() {
        return MyApplication.getInstance();
    }

    public VpnManager getStatusHelper() {
        return statusHelper;
    }

    public AccountRepository getAccountHelper() {
        return accountHelper;
    }

    public LocationDataItem getSelectedLocation() {
        return currentLocation;
    }

    public void setSelectedLocation(LocationDataItem location) {
        currentLocation = location;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    public void addListener(PauseListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PauseListener listener) {
        listeners.remove(listener);
    }

    public void initialize() {
        currentLocation = locationHelper.getCurrentLocation();
        locationHelper.addListener(this);
        // Every account update republishes accountHelper.periodIndex, as read at that moment, to
        // vpnStateLive.
        accountLive.observeForever(account -> vpnStateLive.setValue(accountHelper.periodIndex));
        accountHelper.fetchAccount(new ViewModelStateLambda(this));
        statusHelper.addStateListener(this, true);
        usageTimer = new Timer();
        // The first tick comes immediately, then one every 1000 ms on the Timer's own thread.
        usageTimer.schedule(new UsageTimerTask(this), 0, 1000);
        // Play: once the plans are loaded an existing purchase is acknowledged and synced (PurchaseAcknowledgeHandler)
        vpnWatcher = new BillingManager(new PurchaseAcknowledgeHandler(this), (result, purchases) -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }

    public boolean isActive() {
        int state = statusHelper.getState();
        // States 1, 2 and 5 are the ones dispatchState reports as connecting, connected and
        // reconnecting; a running backend counts as active in any state.
        return statusHelper.isBackendRunning() || state == 1 || state == 2 || state == 5;
    }

    public void selectLocation(LocationDataItem location) {
        // a refresh that keeps the location (LocationRefreshRunnable) is no new choice: a TV home stays connected
        boolean chosen = !location.getKey().equals(locationHelper.getCurrentLocationKey());
        currentLocation = location;
        prefs.setCurrentProfileHostname(location.getHostname());
        prefs.setCurrentProfileTitle(location.getTitle());
        prefs.setCurrentLocationKey(location.getKey());
        for (PauseListener listener : listeners) {
            listener.onLocationUpdated();
            if (chosen) {
                listener.onLocationSelected();
            }
        }
    }

    public void connect(LocationDataItem location) {
        // selectLocation stores the host, title and key before the connect is started.
        selectLocation(location);
        statusHelper.connect(true);
    }

    public void reconnect() {
        // Falls back to the repository's current location when none is held; with neither, nothing
        // happens.
        if (currentLocation == null) {
            currentLocation = locationHelper.getCurrentLocation();
        }
        if (currentLocation != null) {
            connect(currentLocation);
        }
    }

    // Connect on start connects to the "Connect to" location
    public void connectAutoConnectLocation() {
        statusHelper.useAutoConnectLocation();
        currentLocation = locationHelper.getCurrentLocation();
        reconnect();
    }

    @Override
    public void refresh() {
        reconnect();
    }

    /**
     * Starts empty, so the first tick with a non-empty VPN IP counts as a change and is shown.
     */
    private String shownVpnIp = "";

    // Called each second by UsageTimerTask while connected
    public void notifyTick(long time) {
        // The counters and IPs are read on the timer thread and captured, so the posted block
        // shows one snapshot even if the fields move on before it runs.
        long in = statusHelper.bytesIn;
        long out = statusHelper.bytesOut;
        // the VPN IP (v1/ip through the tunnel) arrives after the connected state
        String ip = locationHelper.accessToken;
        String vpnIp = statusHelper.getLastMessage();
        // Only a changed VPN IP triggers onIpUpdate; the byte counts and time go out on every
        // tick.
        boolean ipChanged = !vpnIp.equals(shownVpnIp);
        shownVpnIp = vpnIp;
        handler.post(() -> {
            timeLeftLive.setValue(new Pair<>(in, out));
            for (PauseListener listener : listeners) {
                listener.onTimerUpdate(time);
                listener.onByteCountChanged(in, out);
                if (ipChanged) {
                    // A missing IP is shown as "--".
                    listener.onIpUpdate(ip == null ? "--" : ip, vpnIp);
                }
            }
        });
    }

    public void pauseForMinutes(int minutes) {
        // 60000L makes the product a long, so large minute counts cannot overflow int; 30 minutes
        // adds 1,800,000 ms to now.
        Date date = new Date(System.currentTimeMillis() + minutes * 60000L);
        eventLive.setValue(new ValueHolder<>(PauseDialogAction.CLOSE_PAUSE_DIALOG));
        startPause(date);
        // Add pause extends a pause by its minutes, also after the app's process restarted
        prefs.getPrefs().setInt("lastSelectedPauseDuration", minutes);
        AlarmScheduler.cancelAllAlarmTasks(new ScheduleEventAction(date));
        // the circle click disconnects (StopVpnActivity) while paused
        if (statusHelper.isBackendRunning()) {
            eventLive.setValue(new ValueHolder<>(PauseDialogAction.PERFORM_CIRCLE_LAYOUT_CLICK));
        }
    }

    // A pause stored in the prefs is still running: show it again
    public void resumePause() {
        // No stored end time means there is no pause to restore, so the screen state is left
        // alone.
        Date date = prefs.getCurrentTimerEnd();
        if (date == null) {
            return;
        }
        paused = true;
        pausedObservable.set(true);
        pauseActive.set(true);
        pauseState.set(PauseState.RESUME);
        pauseEndDate = date;
        // Any earlier countdown is cancelled so only one task updates the text, since resumePause
        // may run again for the same pause.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // Ticks immediately and then every second toward the stored end date.
        countdownTimer.schedule(new UptimeCountdownTask(date, this), 0, 1000);
    }

    public void startPause(Date date) {
        // The end time is stored as epoch milliseconds before resumePause runs, because
        // resumePause reads it back through getCurrentTimerEnd and returns early without it.
        prefs.setCurrentTimerEndDate(String.valueOf(date.getTime()));
        prefs.setPauseActive(true);
        resumePause();
        // Listeners hear onPaused only for a new pause, not when resumePause alone restores one.
        for (PauseListener listener : listeners) {
            listener.onPaused();
        }
    }

    /**
     * Resets the pause fields and prefs but leaves pauseActive and any countdown timer as they
     * are; stopPause handles both.
     */
    public void clearPause() {
        paused = false;
        pausedObservable.set(false);
        pauseState.set(PauseState.PAUSE);
        pauseEndDate = null;
        countdownText.set("");
        prefs.setCurrentTimerEndDate("");
        prefs.setPauseActive(false);
    }

    public void stopPause() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        clearPause();
        pauseActive.set(false);
    }

    @Override
    public void onStateChanged(int state) {
        // previous is captured here, in call order, so each posted dispatch compares against the
        // state just before it even when several are queued.
        int previous = lastState;
        lastState = state;
        handler.post(() -> dispatchState(state, previous));
    }

    public void dispatchState(int state, int previous) {
        // For example, connecting (1) then connected (2) ends a running pause, while a first
        // report of 2 just after registering, with previous -1, leaves it running.
        if (state == 2) {
            // a pause ends when the VPN connects again (VpnManager stops its service), also when resumed from its notification
            if (paused && previous != -1 && previous != 2) {
                stopPause();
            }
            pauseActive.set(true);
        } else if (state == 0 && !paused) {
            // While paused, a disconnect keeps pauseActive set, so the pause stays marked active.
            pauseActive.set(false);
        } else if (state == 1) {
            // an automatic connect (VpnManager.useAutoConnectLocation) may go to another location than the one shown
            LocationDataItem location = locationHelper.getCurrentLocation();
            // Keeps the old location when the repository has none.
            currentLocation = location != null ? location : currentLocation;
        }
        for (PauseListener listener : listeners) {
            switch (state) {
                case 0:
                    // onDisconnected also ends a running disconnect spinner (MainActivity resets it)
                    listener.onDisconnected();
                    // onStopped is added here only when the previous state was connected.
                    if (previous == 2) {
                        listener.onStopped();
                    }
                    break;
                case 1:
                    listener.onConnecting();
                    listener.onLocationUpdated();
                    break;
                case 2:
                    listener.onConnected();
                    listener.onResumed();
                    String ip = locationHelper.accessToken;
                    shownVpnIp = statusHelper.getLastMessage(); // notifyTick shows it again when it changes
                    listener.onIpUpdate(ip == null ? "--" : ip, shownVpnIp);
                    break;
                case 5:
                    listener.onReconnecting();
                    break;
                case 6:
                    listener.onConnectionCancelled();
                    listener.onStopped();
                    break;
                // States 4, 7 and 8 are each reported as a connection error followed by onStopped.
                case 4:
                case 7:
                case 8:
                    listener.onConnectionError();
                    listener.onStopped();
                    break;
                // Any other state, such as 3, reaches no listener, though the block above may
                // still have changed fields.
                default:
                    break;
            }
        }
    }

    @Override
    public void onLocationsFailed() {
    }

    @Override
    public void onLocationsUpdated() {
        // Swaps the held location for the refreshed entry with the same key, so new data replaces
        // the old object; a missing or unknown key falls back to the repository's current
        // location.
        LocationDataItem location = currentLocation == null ? null : locationHelper.findLocationByKey(currentLocation.getKey());
        currentLocation = location != null ? location : locationHelper.getCurrentLocation();
        // The listener work is posted to the main thread.
        handler.post(new LocationRefreshRunnable(this));
    }

    @Override
    public void onCleared() {
        // Unregisters from locations, stops both timers and the billing connection, disposes
        // subscriptions and drops all listeners.
        locationHelper.removeListener(this);
        if (usageTimer != null) {
            usageTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (vpnWatcher != null) {
            vpnWatcher.endConnection();
        }
        disposables.dispose();
        listeners.clear();
        super.onCleared();
    }
}
