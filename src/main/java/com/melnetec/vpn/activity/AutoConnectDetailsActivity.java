/*
 * Screen where the user picks when the VPN auto-connects: off, on cellular, on Wi-Fi, or always.
 * It also manages a list of trusted Wi-Fi networks next to the networks currently seen. The chosen
 * mode is read from and written to AppPrefs as an int from 0 to 3, and radio and layout listeners
 * react to changes. Whenever the mode or the trusted list changes, refreshNetworkLayout starts or
 * stops StandByService and shows or hides the network section. In the Wi-Fi and always modes, that
 * section needs fine-location permission, which onResume requests through a separate screen and
 * onActivityResult handles.
 */
package com.melnetec.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.tablet.WifiPermissionTabletActivity;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.view.CustomSwipeLayout;
import com.melnetec.vpn.vpn.StopVpnActivity;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.GpsEnabler;
import app.data.NetworkMonitor;
import app.di.AppComponent;
import app.alretia.WifiNetworkAdapter;
import app.ui.listeners.AlwaysRadioClickListener;
import app.ui.listeners.AutoConnectBackListener;
import app.ui.listeners.AutoConnectCheckedChangeListener;
import app.ui.listeners.AutoConnectCellularCheckedListener;
import app.ui.listeners.AutoConnectOffClickListener;
import app.ui.listeners.AutoConnectRadioListener;
import app.ui.listeners.AutoConnectWifiCheckedListener;
import app.ui.listeners.AutoConnectWifiClickListener;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.CellularRadioClickListener;
import app.ui.listeners.SwipeLayoutEnterRunnable;
import app.ui.listeners.TrustedListObserver;
import app.ui.listeners.WifiListObserver;
import app.viewmodel.ActivityResultHandler;
import app.viewmodel.WifiViewModel;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public class AutoConnectDetailsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate and used by refreshNetworkLayout to make sure GPS is on before a Wi-Fi
     * rescan; accessing it before onCreate throws.
     */
    public GpsEnabler gpsUtils;
    public AppPrefs prefs;

    /**
     * Backing lists handed to the two adapters and read by updateCardVisibility, where a null list
     * counts as non-empty.
     */
    public List<WifiNetworkItem> trustedNetworks;
    public List<WifiNetworkItem> currentNetworks;

    /**
     * View model scoped to this activity; it owns the trusted and scanned network LiveData and is
     * also returned as the activity-result handler.
     */
    public WifiViewModel autoConnectViewModel;

    public AutoConnectDetailsActivity() {
        super();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auto_connect_details;
    }

    /**
     * Sets the window styling before super.onCreate, then wires the view model, both network
     * lists, the mode radios and the swipe-to-dismiss container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Zero resources for both animations suppress the default enter transition, because the
        // swipe layout runs its own fade-in.
        overridePendingTransition(0, 0);
        int color = ContextCompat.getColor(this, R.color.swipeBgColor);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the status bar color applies
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);

        super.onCreate(savedInstanceState);

        // Prefs come from the application's dependency component, so MyApplication must already
        // hold its instance when this screen is created.
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        prefs = component.settings.get();
        gpsUtils = new GpsEnabler(this);

        // ViewModelLazy resolves through this activity's ViewModelStore, so a configuration change
        // hands back the same WifiViewModel instead of building a new one.
        autoConnectViewModel = new ViewModelLazy<WifiViewModel>(Reflection.getOrCreateKotlinClass(WifiViewModel.class),
                new ViewModelStoreProvider(this), new DefaultFactoryProvider(this)).getValue();

        ((RecyclerView) findViewById(ViewIds.wifiRecyclerView))
                .setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) findViewById(ViewIds.wifiRecyclerView)).setNestedScrollingEnabled(false);
        ((RecyclerView) findViewById(ViewIds.wifiRecyclerView))
                .setAdapter(new WifiNetworkAdapter(currentNetworks, true, new WifiNetworkAdapter.NetworkListener() {
                    @Override
                    public void onNetworkSelected(WifiNetworkItem networkItem) {
                        // Tapping a scanned network first adds it to the trusted set through the
                        // view model, then checks whether it is the network the device is on now.
                        Intrinsics.checkNotNullParameter(networkItem, "networkItem");
                        WifiViewModel autoConnectViewModel = AutoConnectDetailsActivity.this.autoConnectViewModel;
                        if (autoConnectViewModel != null) {
                            autoConnectViewModel.addNetwork(networkItem);
                        } else {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // trailing throw is never reached; the same pattern guards every
                            // late-initialised field below.
                            Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
                            throw null;
                        }
                        // Open the stop-VPN screen when the network trusted is the connected one
                        String ssid = null;
                        Context context = AutoConnectDetailsActivity.this;
                        Context applicationContext;
                        Object systemService;
                        // The activity itself is the context, so the Wi-Fi service is looked up
                        // through its application context.
                        if (context != null && (applicationContext = context.getApplicationContext()) != null) {
                            systemService = applicationContext.getSystemService("wifi");
                        } else {
                            systemService = null;
                        }
                        if (systemService != null) {
                            WifiManager wifiManager = (WifiManager) systemService;
                            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                            // A null connection info gives a null state, which is not
                            // DISCONNECTED, so the code still reads the info again and relies on
                            // the null check below.
                            if ((connectionInfo == null ? null : connectionInfo.getSupplicantState())
                                    != SupplicantState.DISCONNECTED) {
                                WifiInfo currentConnectionInfo = wifiManager.getConnectionInfo();
                                if (currentConnectionInfo != null) {
                                    ssid = currentConnectionInfo.getSSID();
                                }
                            }
                        }
                        // Only an exact string match with networkName opens StopVpnActivity; for
                        // example, if the device is connected to the tapped network, trusting it
                        // leads straight to the stop-VPN screen.
                        if (ssid != null && ssid.equals(networkItem.networkName)) {
                            AutoConnectDetailsActivity activity = AutoConnectDetailsActivity.this;
                            activity.startActivity(new Intent(activity, StopVpnActivity.class));
                        }
                    }
                }));
        ((RecyclerView) findViewById(ViewIds.trustedRecyclerView))
                .setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) findViewById(ViewIds.trustedRecyclerView)).setNestedScrollingEnabled(false);
        ((RecyclerView) findViewById(ViewIds.trustedRecyclerView))
                .setAdapter(new WifiNetworkAdapter(trustedNetworks, false, new WifiNetworkAdapter.NetworkListener() {
                    @Override
                    public void onNetworkSelected(WifiNetworkItem networkItem) {
                        Intrinsics.checkNotNullParameter(networkItem, "networkItem");
                        WifiViewModel autoConnectViewModel = AutoConnectDetailsActivity.this.autoConnectViewModel;
                        if (autoConnectViewModel != null) {
                            // Removing a trusted network re-runs refreshNetworkLayout so the
                            // standby service and the network section follow the new list.
                            autoConnectViewModel.removeNetwork(networkItem);
                            AutoConnectDetailsActivity.this.refreshNetworkLayout();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
                            throw null;
                        }
                    }
                }));

        // Both observers are bound to this activity's lifecycle, so updates arrive only while it
        // is started and stop after it is destroyed.
        WifiViewModel autoConnectViewModel = this.autoConnectViewModel;
        if (autoConnectViewModel != null) {
            autoConnectViewModel.wifiNetworkData.observe(this, new WifiListObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
            throw null;
        }
        WifiViewModel autoConnectViewModel2 = this.autoConnectViewModel;
        if (autoConnectViewModel2 != null) {
            autoConnectViewModel2.selectedNetworkData.observe(this, new TrustedListObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
            throw null;
        }

        ((AppCompatRadioButton) findViewById(ViewIds.offRadioButton))
                .setChecked(getPrefs().getAutoConnectType() == 0);
        ((AppCompatRadioButton) findViewById(ViewIds.cellularRadioButton))
                .setChecked(getPrefs().getAutoConnectType() == 1);
        ((AppCompatRadioButton) findViewById(ViewIds.wifiRadioButton))
                .setChecked(getPrefs().getAutoConnectType() == 2);
        ((AppCompatRadioButton) findViewById(ViewIds.alwaysRadioButton))
                .setChecked(getPrefs().getAutoConnectType() == 3);
        ((AppCompatRadioButton) findViewById(ViewIds.offRadioButton))
                .setOnCheckedChangeListener(new AutoConnectCheckedChangeListener(this));
        ((AppCompatRadioButton) findViewById(ViewIds.cellularRadioButton))
                .setOnCheckedChangeListener(new AutoConnectCellularCheckedListener(this));
        ((AppCompatRadioButton) findViewById(ViewIds.wifiRadioButton))
                .setOnCheckedChangeListener(new AutoConnectWifiCheckedListener(this));
        ((AppCompatRadioButton) findViewById(ViewIds.alwaysRadioButton))
                .setOnCheckedChangeListener(new AutoConnectRadioListener(this));

        ((FrameLayout) findViewById(ViewIds.autoConnectBgLayout)).setOnClickListener(new AutoConnectBackListener(this));
        ((FrameLayout) findViewById(ViewIds.offLayout)).setOnClickListener(new AutoConnectOffClickListener(this));
        ((FrameLayout) findViewById(ViewIds.cellularLayout)).setOnClickListener(new CellularRadioClickListener(this));
        ((FrameLayout) findViewById(ViewIds.wifiLayout)).setOnClickListener(new AutoConnectWifiClickListener(this));
        ((FrameLayout) findViewById(ViewIds.alwaysLayout)).setOnClickListener(new AlwaysRadioClickListener(this));

        // The radios were restored from getAutoConnectType (0 off, 1 cellular, 2 Wi-Fi, 3 always)
        // before their listeners were attached, so restoring the state fires none of them.
        updateCardVisibility();

        // This reads the radio states set just above, so it must come after them.
        refreshNetworkLayout();

        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout))
                .setOnHideListener(new CustomSwipeLayout.OnHideListener() {
                    @Override
                    public void onHide() {
                        // Reached at the end of the hide animation, started either by a swipe or
                        // by onBackPressed.
                        AutoConnectDetailsActivity.this.finish();
                    }
                });

        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).setAlpha(0.0f);
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).post(new SwipeLayoutEnterRunnable(this));
    }

    /**
     * Each list has a pair of cards and exactly one of them is shown. For example, an empty
     * trusted list hides trustedCardView and shows noTrustedCardView, while a null list shows
     * trustedCardView and hides the empty-state card.
     */
    public final void updateCardVisibility() {
        ((CardView) findViewById(ViewIds.trustedCardView))
                .setVisibility(trustedNetworks != null && trustedNetworks.isEmpty() ? View.GONE : View.VISIBLE);
        ((CardView) findViewById(ViewIds.noTrustedCardView))
                .setVisibility(trustedNetworks != null && trustedNetworks.isEmpty() ? View.VISIBLE : View.GONE);
        ((CardView) findViewById(ViewIds.currentCardView))
                .setVisibility(currentNetworks != null && currentNetworks.isEmpty() ? View.GONE : View.VISIBLE);
        ((CardView) findViewById(ViewIds.noCurrentCardView))
                .setVisibility(currentNetworks != null && currentNetworks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the standby service and the network section in line with the checked radio; call it
     * again after any change to the mode or the trusted list.
     */
    public final void refreshNetworkLayout() {
        if (((AppCompatRadioButton) findViewById(ViewIds.offRadioButton)).isChecked()) {
            StandByService.stop(this);
        } else {
            StandByService.startIfAllowed(this, getPrefs());
        }
        // The network section only matters in the Wi-Fi and always modes; in the off and cellular
        // modes it is set to GONE (8).
        if (((AppCompatRadioButton) findViewById(ViewIds.wifiRadioButton)).isChecked()
                || ((AppCompatRadioButton) findViewById(ViewIds.alwaysRadioButton)).isChecked()) {
            // Zero is PERMISSION_GRANTED. Without the permission, no scan is started, but the
            // section is still made visible below.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                GpsEnabler gpsEnabler = gpsUtils;
                if (gpsEnabler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGpsUtils");
                    throw null;
                }

                // Rescans the networks and passes the results to the view model
                final class WifiRefreshAction extends Lambda implements Function0 {
                    /**
                     * Zero-argument callback run once GPS is confirmed on; it triggers a
                     * view-model rescan and returns Unit as the Kotlin function type requires.
                     */
                    @Override
                    public Object invoke() {
                        WifiViewModel autoConnectViewModel = AutoConnectDetailsActivity.this.autoConnectViewModel;
                        if (autoConnectViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
                            throw null;
                        }
                        autoConnectViewModel.refresh();
                        return kotlin.Unit.INSTANCE;
                    }

                    /**
                     * The value passed to Lambda is the function arity, which is zero here.
                     */
                    public WifiRefreshAction() {
                        super(0);
                    }
                }

                // The rescan is deferred to GpsEnabler, so it runs only when the enabler invokes
                // this callback.
                gpsEnabler.ensureGpsEnabled(new WifiRefreshAction());
            }
            // Zero is View.VISIBLE; the null check covers layouts that lack this view.
            LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.networkLayout);
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
                return;
            }
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(ViewIds.networkLayout);
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(8);
        }
    }

    /**
     * Guarded access to the prefs field, which throws if it is read before onCreate assigns it.
     */
    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }

    /**
     * Returns true if fine location is already granted. Otherwise it opens the permission screen
     * carrying the requested mode under ARG_TYPE and returns false, and the outcome comes back in
     * onActivityResult.
     */
    public final boolean ensureLocationPermission(int type) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(this, "context");
            // The device_type integer resource selects the target screen: 0 opens the phone
            // permission activity, and any other value opens the tablet one.
            Intent putExtra = new Intent(this,
                    (Class<?>) (getResources().getInteger(R.integer.device_type) == 0 ? WifiPermissionActivity.class
                            : WifiPermissionTabletActivity.class))
                    .putExtra("ARG_TYPE", type);
            Intrinsics.checkNotNullExpressionValue(putExtra,
                    "Intent(context, if (Utils.isPhone(context))\n                WifiPermissionActivity::class.java else\n                WifiPermissionTabletActivity::class.java)\n                    .putExtra(ARG_TYPE, type)");
            // Request code 100 is the value onActivityResult matches.
            startActivityForResult(putExtra, 100);
            return false;
        }
        return true;
    }

    /**
     * Only request code 100 from ensureLocationPermission is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            // A result of -1 is RESULT_OK. The mode echoed back in ARG_TYPE is saved and the
            // layout refreshed; a missing extra saves 0, which is off.
            if (resultCode == -1) {
                if (intent != null) {
                    // On RESULT_OK with a null intent, nothing is saved or refreshed.
                    int intExtra = intent.getIntExtra("ARG_TYPE", 0);
                    getPrefs().setAutoConnectType(intExtra);
                    refreshNetworkLayout();
                    return;
                }
                return;
            }
            ((AppCompatRadioButton) findViewById(ViewIds.offRadioButton)).setChecked(true);
        }
    }

    /**
     * Back does not finish right away; it plays the swipe layout's hide animation, whose listener
     * then calls finish.
     */
    @Override
    public void onBackPressed() {
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).animateHide();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Suppresses the default exit transition, matching the one skipped in onCreate.
        overridePendingTransition(0, 0);
    }

    /**
     * Every resume re-checks location permission for the two Wi-Fi-dependent modes, which also
     * covers a permission revoked while the app was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatRadioButton) findViewById(ViewIds.wifiRadioButton)).isChecked()) {
            if (!ensureLocationPermission(2)) {
                // The saved mode drops to 0 (off) while the permission screen is open, and a
                // successful result restores the requested mode; the radio itself is not unchecked
                // here.
                getPrefs().setAutoConnectType(0);
            }
        } else if (((AppCompatRadioButton) findViewById(ViewIds.alwaysRadioButton)).isChecked()) {
            if (!ensureLocationPermission(3)) {
                getPrefs().setAutoConnectType(0);
            }
        }
    }

    /**
     * The activity-result handler that the base class uses is the view model itself.
     */
    @Override
    public ActivityResultHandler getController() {
        WifiViewModel autoConnectViewModel = this.autoConnectViewModel;
        if (autoConnectViewModel != null) {
            return autoConnectViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAutoConnectViewModel");
        throw null;
    }
}
