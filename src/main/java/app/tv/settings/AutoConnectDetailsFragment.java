/*
 * Runs the TV settings screen for auto-connect. Three radio rows (off, Wi-Fi, always) map to
 * stored modes 0, 2 and 3, and two lists let the user move networks between the current list and a
 * trusted list. onViewCreated gets a WifiViewModel from the activity, wires both RecyclerViews and
 * the listeners, and sets the radios from AppPrefs. updateVisibility and updateNetworkLayout then
 * match the empty-state texts, the network panel and the standby service to that state. Choosing a
 * location-dependent mode goes through ensureLocationPermission, whose pendingMode is read back in
 * onRequestPermissionsResult.
 */
package app.tv.settings;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.viewmodel.WifiViewModel;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;
import app.wifi.list.WifiNetworkAdapter;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.util.StandByService;
import com.melnetec.vpn.vpn.StopVpnActivity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AutoConnectDetailsFragment extends Fragment {
    /**
     * Holds 0, the same value onResume stores and onViewCreated compares against to mean the off
     * mode.
     */
    public static final int MODE_OFF;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate from the application component; read through getPrefs, which throws while it
     * is still null.
     */
    public AppPrefs prefs;
    public WifiViewModel viewModel;
    /**
     * Set in onViewCreated to the view model's list, or to a new empty list, so it is not null
     * afterwards. The same reference goes to the current adapter and is read by updateVisibility
     * and the trusted click handler.
     */
    public List<WifiNetworkItem> currentNetworks;
    /**
     * Set the same way as currentNetworks, from getSelectedNetworks; backs the trusted adapter and
     * decides which empty-state text is shown.
     */
    public List<WifiNetworkItem> trustedNetworks;
    /**
     * Assigned in onViewCreated. Each helper that needs a Context throws an uninitialized-property
     * exception while it is null, so none of them may run before onViewCreated.
     */
    public Context appContext;
    /**
     * Mode last passed to ensureLocationPermission. It is stored even when the permission is
     * already held, but it reaches prefs only when request 1000 comes back granted.
     */
    public int pendingMode;

    static {
        MODE_OFF = 0;
    }

    /**
     * Prefs are fetched here because onViewCreated and onResume both read them through getPrefs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    }

    @Override
    public void onResume() {
        super.onResume();

        WifiViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
        // Checks the permission again for whichever location mode is checked. Example: Wi-Fi
        // checked but permission revoked while away, so ensureLocationPermission(2) returns false
        // and starts a request; the code falls through and stores 0. If the user grants it,
        // onRequestPermissionsResult restores 2 from pendingMode. With off checked, nothing is
        // stored.
        if (((AppCompatRadioButton) getView().findViewById(ViewIds.wifiRadioButton)).isChecked()) {
            if (this.ensureLocationPermission(2)) {
                return;
            }
        } else if (((AppCompatRadioButton) getView().findViewById(ViewIds.alwaysRadioButton)).isChecked()) {
            if (ensureLocationPermission(3)) {
                return;
            }
        } else {
            return;
        }
        // Location permission is still missing: switch auto-connect off until the request is answered
        this.getPrefs().setAutoConnectType(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.appContext = context;

        // The model is scoped to the activity through ViewModelLazy and the two getter classes
        // below, so it outlives this fragment's view. With no activity the model stays null, and
        // each later use of viewModel is null-checked.
        FragmentActivity activity = this.getActivity();
        WifiViewModel model;
        if (activity == null) {
            model = null;
        } else {
            DefaultFactoryGetter factoryGetter = new DefaultFactoryGetter(activity);
            KClass modelClass = Reflection.getOrCreateKotlinClass(WifiViewModel.class);
            ViewModelStoreGetter storeGetter = new ViewModelStoreGetter(activity);
            model = (WifiViewModel) new ViewModelLazy<>(modelClass, storeGetter, factoryGetter).getValue();
        }
        viewModel = model;

        currentNetworks = viewModel == null ? null : viewModel.getWifiNetworks();
        if (currentNetworks == null) {
            currentNetworks = new ArrayList<>();
        }

        trustedNetworks = viewModel == null ? null : viewModel.getSelectedNetworks();
        if (trustedNetworks == null) {
            trustedNetworks = new ArrayList<>();
        }

        ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).setLayoutManager(new LinearLayoutManager(this.appContext, 1, false));
        ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).setNestedScrollingEnabled(false);
        ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).setAdapter(new WifiNetworkAdapter(currentNetworks, true, (WifiNetworkAdapter.OnNetworkClickListener)(new WifiNetworkAdapter.OnNetworkClickListener() {
            // Tapping a current network asks the model to add it. Both lists are then redrawn in
            // full, because the model may have changed either list. Finally the tapped name is
            // compared with the SSID of the active Wi-Fi connection.
            @Override
            public void onNetworkClick(WifiNetworkItem networkItem, int position) {
                Intrinsics.checkNotNullParameter(networkItem, "networkItem");
                WifiViewModel model = viewModel;
                if (model != null) {
                    model.addNetwork(networkItem);
                }

                RecyclerView.Adapter currentAdapter = ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }

                RecyclerView.Adapter trustedAdapter = ((RecyclerView)getView().findViewById(ViewIds.trustedRecyclerView)).getAdapter();
                if (trustedAdapter != null) {
                    trustedAdapter.notifyDataSetChanged();
                }

                updateVisibility();
                // Reading appContext inside the callback throws if it was never set, rather than
                // passing null into the system calls below.
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Context applicationContext = appContext.getApplicationContext();
                // "wifi" is the Context.WIFI_SERVICE name; a null application context or service
                // leaves ssid null, so no activity is started.
                WifiManager wifiManager = applicationContext == null ? null : (WifiManager) applicationContext.getSystemService("wifi");
                String ssid;


                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // A null connectionInfo gives a null state, which is not DISCONNECTED, so this
                    // branch is taken; the second getConnectionInfo call is null-checked for that
                    // case.
                    if ((connectionInfo == null ? null : connectionInfo.getSupplicantState()) != SupplicantState.DISCONNECTED) {
                        WifiInfo currentInfo = wifiManager.getConnectionInfo();
                        if (currentInfo != null) {
                            ssid = currentInfo.getSSID();
                        } else {
                            ssid = null;
                        }
                    } else {
                        ssid = null;
                    }
                } else {
                    ssid = null;
                }

                String connectedWifi = ssid;
                // Trusting the network the device is connected to right now opens StopVpnActivity;
                // any other network only updates the lists.
                if (connectedWifi != null && connectedWifi.equals(networkItem.networkName)) {
                    startActivity(new Intent(appContext, StopVpnActivity.class));
                }

                ((FrameLayout)getView().findViewById(ViewIds.alwaysLayout)).requestFocus();
            }
        })));
        ((RecyclerView)getView().findViewById(ViewIds.trustedRecyclerView)).setLayoutManager(new LinearLayoutManager(this.appContext, 1, false));
        ((RecyclerView)getView().findViewById(ViewIds.trustedRecyclerView)).setNestedScrollingEnabled(false);
        ((RecyclerView)getView().findViewById(ViewIds.trustedRecyclerView)).setAdapter(new WifiNetworkAdapter(trustedNetworks, false, (WifiNetworkAdapter.OnNetworkClickListener)(new WifiNetworkAdapter.OnNetworkClickListener() {
            // Tapping a trusted network asks the model to remove it. The trusted adapter gets
            // notifyItemRemoved(position) so only that row animates out, while the current list is
            // redrawn in full.
            @Override
            public void onNetworkClick(WifiNetworkItem networkItem, int position) {
                Intrinsics.checkNotNullParameter(networkItem, "networkItem");
                WifiViewModel model = viewModel;
                if (model != null) {
                    model.removeNetwork(networkItem);
                }

                RecyclerView.Adapter currentAdapter = ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }

                RecyclerView.Adapter trustedAdapter = ((RecyclerView)getView().findViewById(ViewIds.trustedRecyclerView)).getAdapter();
                if (trustedAdapter != null) {
                    trustedAdapter.notifyItemRemoved(position);
                }

                updateVisibility();
                updateNetworkLayout();
                // Moves D-pad focus off the removed row. With both lists empty, focus goes to the
                // always row; with only the trusted list empty, the focus step is posted to the
                // current list so it runs in a later UI-thread message, after the adapter updates.
                if (trustedNetworks.isEmpty() && currentNetworks.isEmpty()) {
                    ((FrameLayout)getView().findViewById(ViewIds.alwaysLayout)).requestFocus();
                } else if (trustedNetworks.isEmpty()) {
                    ((RecyclerView)getView().findViewById(ViewIds.currentRecyclerView)).post(new RecyclerFocusRunnable(AutoConnectDetailsFragment.this));
                }

            }
        })));
        // Observing with the fragment as lifecycle owner means updates arrive only while it is
        // started, and the observer is dropped when it is destroyed.
        WifiViewModel observedModel = viewModel;
        if (observedModel != null) {
            LiveData networkData = observedModel.wifiNetworkData;
            if (networkData != null) {
                networkData.observe(this, new ListChangedObserver(AutoConnectDetailsFragment.this));
            }
        }

        ((AppCompatRadioButton)view.findViewById(ViewIds.offRadioButton)).setChecked(this.getPrefs().getAutoConnectType() == 0);
        ((AppCompatRadioButton)view.findViewById(ViewIds.wifiRadioButton)).setChecked(this.getPrefs().getAutoConnectType() == 2);
        ((AppCompatRadioButton)view.findViewById(ViewIds.alwaysRadioButton)).setChecked(this.getPrefs().getAutoConnectType() == 3);
        ((AppCompatRadioButton)view.findViewById(ViewIds.offRadioButton)).setOnCheckedChangeListener(new AutoCheckedListener(this));
        ((AppCompatRadioButton)view.findViewById(ViewIds.wifiRadioButton)).setOnCheckedChangeListener(new ConnectionModeCheckListener(this));
        ((AppCompatRadioButton)view.findViewById(ViewIds.alwaysRadioButton)).setOnCheckedChangeListener(new OffCheckedListener(this));
        ((FrameLayout)view.findViewById(ViewIds.offLayout)).setOnClickListener(new OffClickListener(this));
        ((FrameLayout)view.findViewById(ViewIds.wifiLayout)).setOnClickListener(new WifiClickListener(this));
        ((FrameLayout)view.findViewById(ViewIds.alwaysLayout)).setOnClickListener(new AlwaysClickListener(this));

        // Runs after the adapters and radios are set, so the lists, empty texts, panel and standby
        // service match the stored mode; focus then starts on the off row for D-pad use.
        this.updateVisibility();
        this.updateNetworkLayout();
        this.getView().findViewById(ViewIds.offLayout).requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_tv_auto_connect_details, container, false);
    }

    /**
     * Returns true when ACCESS_FINE_LOCATION is already granted (0 is PERMISSION_GRANTED).
     * Otherwise it starts request 1000 and returns false, and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public final boolean ensureLocationPermission(int mode) {
        pendingMode = mode;
        if (this.appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1000);
            return false;
        } else {
            return true;
        }
    }

    /**
     * For each list, exactly one of the RecyclerView and its empty-state text is shown; 8 is
     * View.GONE and 0 is View.VISIBLE. Example: trusted empty and three current networks hides the
     * trusted list, shows noTrustedTextView, shows the current list and hides noCurrentTextView.
     */
    public final void updateVisibility() {
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.trustedRecyclerView);
        List<WifiNetworkItem> networks = this.trustedNetworks;
        if (networks != null) {
            boolean trustedEmpty = networks.isEmpty();

            recyclerView.setVisibility(trustedEmpty ? 8 : 0);
            ((TextView)this.getView().findViewById(ViewIds.noTrustedTextView)).setVisibility(trustedEmpty ^ true ? 8 : 0);
            recyclerView = (RecyclerView)this.getView().findViewById(ViewIds.currentRecyclerView);
            networks = this.currentNetworks;
            if (networks != null) {
                recyclerView.setVisibility(networks.isEmpty() ^ true ? 0 : 8);
                ((TextView)this.getView().findViewById(ViewIds.noCurrentTextView)).setVisibility(networks.isEmpty() ? 0 : 8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentNetworkList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTrustedNetworkList");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before index 0. If granted, pendingMode is stored and the layout refreshed;
            // otherwise the off radio is checked.
            if (grantResults.length == 0 ^ true && grantResults[0] == 0) {
                this.getPrefs().setAutoConnectType(this.pendingMode);
                this.updateNetworkLayout();
            } else {
                ((AppCompatRadioButton)this.getView().findViewById(ViewIds.offRadioButton)).setChecked(true);
            }
        }
    }

    /**
     * The standby service is stopped when off is checked and started with the prefs otherwise. The
     * network panel is visible only while Wi-Fi or always is checked. If the view or panel is
     * missing, the method returns after the service step.
     */
    public final void updateNetworkLayout() {
        if (((AppCompatRadioButton)this.getView().findViewById(ViewIds.offRadioButton)).isChecked()) {
            if (this.appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            StandByService.stop(this.appContext);
        } else {
            if (this.appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            StandByService.start(this.appContext, this.getPrefs());
        }

        View root;
        LinearLayout networkLayout;
        if (!((AppCompatRadioButton)this.getView().findViewById(ViewIds.wifiRadioButton)).isChecked() && !((AppCompatRadioButton)this.getView().findViewById(ViewIds.alwaysRadioButton)).isChecked()) {
            root = this.getView();
            networkLayout = (LinearLayout) (root == null ? null : root.findViewById(ViewIds.networkLayout));
            if (networkLayout == null) {
                return;
            }

            networkLayout.setVisibility(View.GONE);
        } else {
            root = this.getView();
            networkLayout = (LinearLayout) (root == null ? null : root.findViewById(ViewIds.networkLayout));
            if (networkLayout == null) {
                return;
            }

            networkLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Throws an uninitialized-property exception instead of returning null, so callers before
     * onCreate fail at once.
     */
    public final AppPrefs getPrefs() {
        AppPrefs prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
        return prefs;
    }

    /**
     * Passed to ViewModelLazy, which calls invoke only when the model is first needed; it returns
     * the activity's default ViewModelProvider factory.
     */
    public static final class DefaultFactoryGetter extends Lambda implements Function0 {
        public final ComponentActivity activity;

        @Override
        public Object invoke() {
            Object factory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
            return factory;
        }

        public DefaultFactoryGetter(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }
    }

    /**
     * Returns the activity's ViewModelStore, so ViewModelLazy keeps the model in the activity and
     * the fragment gets the same instance again when it is recreated.
     */
    public static final class ViewModelStoreGetter extends Lambda implements Function0 {
        public final ComponentActivity activity;

        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreGetter(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }
    }
}
