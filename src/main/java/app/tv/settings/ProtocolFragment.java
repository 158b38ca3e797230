/*
 * Settings screen that stores which connection type the app uses: 0 auto, 1 UDP, 2 TCP, 3
 * WireGuard, kept in preferences under currentProtocolType. onCreate pulls the preferences, the
 * location repository and the profile helper from the application component. onViewCreated then
 * mirrors the stored type in four radio buttons and wires one check listener and one row click
 * listener per type. The auto and TCP check listeners call back into setProtocol to save the
 * choice.
 */
package app.tv.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.data.VpnProfileHelper;
import app.di.AppComponent;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolFragment extends Fragment {
    /**
     * Equals the code stored for auto, the first of the four types.
     */
    public static final int DEFAULT_VALUE;
    public LocationRepository locationHelper;
    public VpnProfileHelper profileHelper;
    public AppPrefs prefs;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Writes i in every branch; the branches differ only in whether the location repository is
     * refreshed. Example: stored 1 with i = 3 fails the first test and passes the second, so it
     * saves 3 and refreshes. Stored 3 with i = 3 reaches the last branch and only saves.
     */
    public final void setProtocol(int i) {
        // Switching to or from WireGuard (type 3) also refreshes the location helper
        if (getPrefs().getCurrentProtocolType() != 3 && i != 3) {
            getPrefs().getPrefs().setInt("currentProtocolType", i);
        } else if (getPrefs().getCurrentProtocolType() != 3 || i != 3) {
            getPrefs().getPrefs().setInt("currentProtocolType", i);
            getLocationHelper().refreshStatus();
        } else {
            getPrefs().getPrefs().setInt("currentProtocolType", i);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast assumes the component is an AppComponent. All three fields must be set here
        // before any getter or listener uses them.
        AppComponent appComponent = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.prefs = appComponent.settings.get();
        this.locationHelper = appComponent.locationRepository.get();
        this.profileHelper = appComponent.vpnProfileHelper.get();
    }

    /**
     * Fails with an uninitialized-property error if called before onCreate has set prefs.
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
     * Same guard as getPrefs, for the location repository.
     */
    public final LocationRepository getLocationHelper() {
        LocationRepository locationRepository = this.locationHelper;
        if (locationRepository != null) {
            return locationRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_tv_protocol, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        View view1 = getView();
        ((AppCompatRadioButton) (view1 == null ? null : view1.findViewById(ViewIds.autoRadioButton))).setChecked(getPrefs().getCurrentProtocolType() == 0);
        View view2 = getView();
        ((AppCompatRadioButton) (view2 == null ? null : view2.findViewById(ViewIds.udpRadioButton))).setChecked(getPrefs().getCurrentProtocolType() == 1);
        View view3 = getView();
        ((AppCompatRadioButton) (view3 == null ? null : view3.findViewById(ViewIds.tcpRadioButton))).setChecked(getPrefs().getCurrentProtocolType() == 2);
        View view4 = getView();
        ((AppCompatRadioButton) (view4 == null ? null : view4.findViewById(ViewIds.wireGuardRadioButton))).setChecked(getPrefs().getCurrentProtocolType() == 3);
        // Each check listener gets the view's context, which it uses for the connected-state
        // toast.
        View view5 = getView();
        ((AppCompatRadioButton) (view5 == null ? null : view5.findViewById(ViewIds.autoRadioButton))).setOnCheckedChangeListener(new AutoProtocolListener(this, context));
        View view6 = getView();
        ((AppCompatRadioButton) (view6 == null ? null : view6.findViewById(ViewIds.udpRadioButton))).setOnCheckedChangeListener(new UdpCheckListener(this, context));
        View view7 = getView();
        ((AppCompatRadioButton) (view7 == null ? null : view7.findViewById(ViewIds.tcpRadioButton))).setOnCheckedChangeListener(new TcpProtocolListener(this, context));
        View view8 = getView();
        ((AppCompatRadioButton) (view8 == null ? null : view8.findViewById(ViewIds.wireGuardRadioButton))).setOnCheckedChangeListener(new WireGuardCheckListener(this, context));
        // Row frames get click listeners too, so a click on the row area checks its button.
        View view9 = getView();
        ((FrameLayout) (view9 == null ? null : view9.findViewById(ViewIds.autoLayout))).setOnClickListener(new AutoLayoutClickListener(this));
        View view10 = getView();
        ((FrameLayout) (view10 == null ? null : view10.findViewById(ViewIds.udpLayout))).setOnClickListener(new UdpRadioClickListener(this));
        View view11 = getView();
        ((FrameLayout) (view11 == null ? null : view11.findViewById(ViewIds.tcpLayout))).setOnClickListener(new TcpRadioClickListener(this));
        View view12 = getView();
        ((FrameLayout) (view12 == null ? null : view12.findViewById(ViewIds.wireGuardLayout))).setOnClickListener(new WireGuardRadioClickListener(this));
        View view13 = getView();
        FrameLayout frameLayout = (FrameLayout) (view13 == null ? null : view13.findViewById(ViewIds.autoLayout));
        if (frameLayout != null) {
            // Posting defers the focus request until after this method returns and the view is
            // attached.
            frameLayout.post(new AutoRadioFocusRunnable(this));
        }
    }
}
