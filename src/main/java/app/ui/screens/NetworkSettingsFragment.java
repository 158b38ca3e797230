/*
 * Drives the network settings screen. onCreate takes the shared AppPrefs from the application
 * component, and onViewCreated attaches listener classes to the back control, the DNS,
 * split-tunnel and spoofing cards, and the spoofing switch. setVisible refreshes the DNS and split
 * labels and the spoofing switch from the stored preferences each time the screen is shown.
 * onAttach takes the host context as NetworkSettingsListener, and onDetach releases it.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSettingsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public NetworkSettingsListener listener;
    public AppPrefs mPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_network;
    }

    /**
     * Returns the injected prefs. If onCreate has not yet assigned them, it throws Kotlin's
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final AppPrefs getMPrefs() {
        AppPrefs appPrefs = this.mPrefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast is unchecked, so a host that does not implement NetworkSettingsListener fails
        // here with ClassCastException.
        this.listener = (NetworkSettingsListener) context;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.network_title);
        Context appContext = getAppContext();
        Intrinsics.checkNotNullParameter(appContext, "context");
        // When the device_type resource equals 1, the back control is hidden with GONE (8);
        // otherwise a tap on it goes to CloseClickListener.
        if (!(appContext.getResources().getInteger(R.integer.device_type) == 1)) {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setOnClickListener(new CloseClickListener(this));
        } else {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setVisibility(8);
        }
        ((CardView) getView().findViewById(ViewIds.dnsCardView)).setOnClickListener(new DnsCardClickListener(this));
        ((CardView) getView().findViewById(ViewIds.splitCardView)).setOnClickListener(new DnsCardClickListener(this));
        ((CardView) getView().findViewById(ViewIds.splitCardView)).setOnClickListener(new SplitCardClickListener(this));
        ((CardView) getView().findViewById(ViewIds.spoofCardView)).setOnClickListener(new SpoofSwitchClickListener(this));
        ((SwitchCompat) getView().findViewById(ViewIds.spoofingSwitch)).setOnCheckedChangeListener(new SpoofToggleListener(this));
    }

    public void onDetach() {
        // Cleared so that no callback reaches a host that has been detached.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void setVisible(boolean z) {
        boolean z2 = true;
        // Work happens only when the screen becomes visible, so the labels show whatever was
        // stored while it was hidden; a call with false does nothing.
        if (z) {
            getMPrefs();
            ((CustomTextView) getView().findViewById(ViewIds.dnsTextView)).setText(getMPrefs().getPrefs().getBoolean("isCustomDnsOn", false) ? R.string.on : R.string.off);
            CustomTextView customTextView = (CustomTextView) getView().findViewById(ViewIds.splitTextView);
            int i = R.string.split_all_apps;
            int splitType = getMPrefs().getSplitType();
            // Split type 1 shows split_not_allow and 2 shows split_allow; 0 or any other value
            // keeps split_all_apps, so a stored 5 still reads as all apps.
            if (splitType != 0) {
                if (splitType == 1) {
                    i = R.string.split_not_allow;
                } else if (splitType == 2) {
                    i = R.string.split_allow;
                }
            }
            customTextView.setText(i);
            SwitchCompat switchCompat = (SwitchCompat) getView().findViewById(ViewIds.spoofingSwitch);
            // The switch is on only when the spoofing preference is set and
            // GpsSpoofService.isMockLocationApp also returns true for this context; if either is
            // false, it stays off.
            if (!getMPrefs().isSpoofingEnabled()) {
                z2 = false;
            } else {
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                if (!com.melnetec.vpn.gps.GpsSpoofService.isMockLocationApp(requireContext)) {
                    z2 = false;
                }
            }
            switchCompat.setChecked(z2);
        }
    }

    public interface NetworkSettingsListener {
        void onDnsSelected();

        void onSplitSelected();
    }
}
