/*
 * Runs the protocol selection screen, where four radio buttons map to stored protocol types: auto
 * 0, UDP 1, TCP 2 and WireGuard 3. onCreate takes prefs, the location repository and the profile
 * helper from the application component. onViewCreated checks the button that matches the stored
 * type, then attaches the checked-change listeners and the row click listeners. setProtocolType
 * writes the chosen type, and when the change crosses between WireGuard and any other type, it
 * also asks the location repository to refresh its status.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.data.VpnProfileHelper;
import app.di.AppComponent;
import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolSettingsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public ProtocolSettingsListener listener;
    public VpnProfileHelper vpnProfileHelper;
    public LocationRepository vpnLocationHelper;
    public AppPrefs prefs;

    public final void setProtocolType(int i) {
        // Some worked cases. Stored 1 with new 2 only writes 2, and stored 3 with new 3 only
        // writes. Stored 2 with new 3, or stored 3 with new 0, falls through and writes before
        // calling refreshStatus.
        if (getPrefs().getCurrentProtocolType() != 3 && i != 3 || getPrefs().getCurrentProtocolType() == 3 && i == 3) {
            getPrefs().getPrefs().setInt("currentProtocolType", i);
            return;
        }
        getPrefs().getPrefs().setInt("currentProtocolType", i);
        // Runs only after the new type has been stored.
        getVpnLocationHelper().refreshStatus();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has assigned prefs.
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
     * Applies the same guard to the location repository, which setProtocolType needs whenever
     * WireGuard is switched on or off.
     */
    public final LocationRepository getVpnLocationHelper() {
        LocationRepository vpnLocationHelper = this.vpnLocationHelper;
        if (vpnLocationHelper != null) {
            return vpnLocationHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_protocol;
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The instanceof check leaves listener null for a host that does not implement
        // ProtocolSettingsListener, instead of throwing. Callers such as WireGuardCheckedListener
        // test for null before using it.
        if (context instanceof ProtocolSettingsListener) {
            this.listener = (ProtocolSettingsListener) context;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.prefs = component.settings.get();
        this.vpnLocationHelper = component.locationRepository.get();
        this.vpnProfileHelper = component.vpnProfileHelper.get();
    }

    public void onDetach() {
        // Dropping the host reference stops the radio listeners from notifying an activity that
        // has been detached.
        this.listener = null;
        super.onDetach();
    }

    public void onViewCreated(View view, Bundle bundle) {
        boolean z = true;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.protocol_title);
        Context appContext = getAppContext();
        Intrinsics.checkNotNullParameter(appContext, "context");
        // device_type 1 hides the back control (8 is GONE); otherwise a tap on it goes to
        // FinishActivityClickListener.
        if (!(appContext.getResources().getInteger(R.integer.device_type) == 1)) {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setOnClickListener(new FinishActivityClickListener(this));
        } else {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setVisibility(8);
        }
        ((AppCompatRadioButton) getView().findViewById(ViewIds.autoRadioButton)).setChecked(getPrefs().getCurrentProtocolType() == 0);
        ((AppCompatRadioButton) getView().findViewById(ViewIds.udpRadioButton)).setChecked(getPrefs().getCurrentProtocolType() == 1);
        ((AppCompatRadioButton) getView().findViewById(ViewIds.tcpRadioButton)).setChecked(getPrefs().getCurrentProtocolType() == 2);
        // The buttons are checked before any listener is attached, so restoring the stored type
        // neither calls setProtocolType nor notifies the host.
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) getView().findViewById(ViewIds.wireGuardRadioButton);
        if (getPrefs().getCurrentProtocolType() != 3) {
            z = false;
        }
        appCompatRadioButton.setChecked(z);
        ((AppCompatRadioButton) getView().findViewById(ViewIds.autoRadioButton)).setOnCheckedChangeListener(new AutoProtocolCheckedListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.udpRadioButton)).setOnCheckedChangeListener(new UdpCheckedListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.tcpRadioButton)).setOnCheckedChangeListener(new TcpCheckedListener(this));
        ((AppCompatRadioButton) getView().findViewById(ViewIds.wireGuardRadioButton)).setOnCheckedChangeListener(new WireGuardCheckedListener(this));
        ((FrameLayout) getView().findViewById(ViewIds.autoLayout)).setOnClickListener(new AutoRadioClickListener(this));
        ((FrameLayout) getView().findViewById(ViewIds.udpLayout)).setOnClickListener(new UdpRadioClickListener(this));
        ((FrameLayout) getView().findViewById(ViewIds.tcpLayout)).setOnClickListener(new TcpRadioClickListener(this));
        ((FrameLayout) getView().findViewById(ViewIds.wireGuardLayout)).setOnClickListener(new WireGuardClickListener(this));
    }

    public interface ProtocolSettingsListener {
        /**
         * Host hook that WireGuardCheckedListener calls once the new type has been stored.
         */
        void onProtocolChanged();
    }
}
