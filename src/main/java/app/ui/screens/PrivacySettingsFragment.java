/*
 * Builds the privacy settings screen. onCreate takes prefs and the API repository from the
 * application component and subscribes to the user-settings request; the subscription is kept in a
 * CompositeDisposable that onDestroy disposes. onViewCreated sets each switch from AppPrefs before
 * attaching its listener, so those first setChecked calls fire no listener. It also wires the
 * web-block and always-on-VPN rows to dialog listeners and makes part of the local-network
 * description a tappable link.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import app.data.AppPrefs;
import app.data.VpnProfileHelper;
import app.data.VpnSettingsClickListener;
import app.di.AppComponent;
import app.ids.ViewIds;
import app.network.ApiRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySettingsFragment extends BaseFragment {
    /**
     * Kept so that onSaveInstanceState can hide the dialog and drop the reference before state is
     * saved.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public ApiRepository networkManager;
    public AppPrefs prefs;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Callers pass the stored flag, and only the switch view changes. The getPrefs() call still
     * makes this throw if it runs before onCreate has set prefs.
     */
    public final void setWeBlockChecked(boolean z) {
        getPrefs();
        ((SwitchCompat) getView().findViewById(ViewIds.weBlockSwitch)).setChecked(z);
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when called before
     * onCreate.
     */
    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.prefs = component.settings.get();
        VpnProfileHelper vpnProfileHelper = component.vpnProfileHelper.get();
        this.networkManager = component.apiRepository.get();
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ApiRepository apiRepository = this.networkManager;
        if (apiRepository != null) {
            // Success goes to SettingsResponseConsumer bound to this fragment, and failure goes to
            // ErrorConsumer. Adding the subscription to disposables ties the request's lifetime to
            // the fragment.
            disposables.add(apiRepository.getUserSettings().subscribe(new SettingsResponseConsumer(this), ErrorConsumer.INSTANCE));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkManager");
            throw null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            if (dialog2 != null) {
                dialog2.hide();
            }
            this.dialog = null;
        }
        super.onSaveInstanceState(bundle);
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((CustomTextView) getView().findViewById(ViewIds.titleTextView)).setText(R.string.privacy_title);
        Context appContext = getAppContext();
        Intrinsics.checkNotNullParameter(appContext, "context");
        // As on the other settings screens, device_type 1 hides the back control (8 is GONE);
        // otherwise a tap on it is handled by FinishActivityListener.
        if (!(appContext.getResources().getInteger(R.integer.device_type) == 1)) {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setOnClickListener(new FinishActivityListener(this));
        } else {
            ((FrameLayout) getView().findViewById(ViewIds.backLayout)).setVisibility(8);
        }
        ((SwitchCompat) getView().findViewById(ViewIds.vpnKillSwitch)).setChecked(getPrefs().isVpnKillOn());
        ((SwitchCompat) getView().findViewById(ViewIds.vpnKillSwitch)).setOnCheckedChangeListener(new KillSwitchListener(this));
        ((SwitchCompat) getView().findViewById(ViewIds.localNetworkSwitch)).setChecked(getPrefs().isLocalNetworkOn());
        ((SwitchCompat) getView().findViewById(ViewIds.localNetworkSwitch)).setOnCheckedChangeListener(new LocalNetworkListener(this));
        ((SwitchCompat) getView().findViewById(ViewIds.autoReconnectSwitch)).setChecked(getPrefs().getPrefs().getBoolean("isAutoReconnectOn", true));
        ((SwitchCompat) getView().findViewById(ViewIds.autoReconnectSwitch)).setOnCheckedChangeListener(new AutoReconnectCheckedListener(this));
        // The kill-switch, local-network and auto-reconnect switches above are set the same way,
        // with auto-reconnect defaulting to true when its key was never written. Web-block goes
        // through setWeBlockChecked, which setVisible reuses.
        setWeBlockChecked(getPrefs().isWeBlockOn());
        ((FrameLayout) getView().findViewById(ViewIds.weBlockClickHandler)).setOnClickListener(new WeBlockDialogClickListener(this));
        ((View) getView().findViewById(ViewIds.lastDivider)).setVisibility(8);
        ((LinearLayout) getView().findViewById(ViewIds.llAggressiveIpv6Blocking)).setVisibility(8);
        // The aggressive IPv6 blocking row and its divider are hidden, and the preference is
        // forced on at every view creation, so this screen never leaves it off.
        getPrefs().setAggressiveV6BlockingOn(true);
        ((FrameLayout) getView().findViewById(ViewIds.vpnOnLayout)).setOnClickListener(new AlwaysOnVpnDialogClickListener(this));
        // The link and bold style cover characters 48 up to, but not including, 64 of the
        // localized description. The string must be at least 64 characters long, or setSpan throws
        // IndexOutOfBoundsException. The text view's LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        SpannableString spannableString = new SpannableString(getString(R.string.privacy_local_network_description));
        final int i = 48;
        final int i2 = 64;
        spannableString.setSpan(new ClickableSpan() {
            // A tap on the link shows a Material dialog with the vpn-on title and description. Its
            // positive button runs VpnSettingsClickListener, and its null negative listener just
            // dismisses the dialog.
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Context appContext = PrivacySettingsFragment.this.getAppContext();
                Intrinsics.checkNotNullParameter(appContext, "context");
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(appContext);
                builder.setTitle(R.string.privacy_vpn_on_dialog_title);
                builder.setMessage(R.string.privacy_vpn_on_dialog_description);
                builder.setPositiveButton(R.string.dialog_settings, new VpnSettingsClickListener(appContext));
                builder.setNegativeButton(R.string.dialog_cancel, null);
                builder.show();
            }

            public void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                // super applies the default link style first, and then the colour is replaced with
                // invalidColor.
                textPaint.setColor(ContextCompat.getColor(PrivacySettingsFragment.this.getAppContext(), R.color.invalidColor));
            }
        }, i, i2, 33);
        // StyleSpan(1) is Typeface.BOLD over the same range. Flag 33, used for both spans, is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the span.
        spannableString.setSpan(new StyleSpan(1), i, i2, 33);
        ((CustomTextView) getView().findViewById(ViewIds.localNetworkDescriptionTextView)).setText(spannableString);
        ((CustomTextView) getView().findViewById(ViewIds.localNetworkDescriptionTextView)).setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void setVisible(boolean z) {
        if (z) {
            // Only the web-block switch is refreshed when the screen is shown again; the other
            // switches keep the values set in onViewCreated.
            setWeBlockChecked(getPrefs().isWeBlockOn());
        }
    }
}
