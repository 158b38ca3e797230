/*
 * Shows a Leanback TV settings screen with privacy switches and saves their changes to AppPrefs.
 * The outer fragment only hosts the inner PrivacyPreferences and opens a fresh instance for the
 * initial screen and for any nested screen. PrivacyPreferences loads the switches from XML and
 * copies the stored kill-switch and local-network values into them. It also hides the IPv6 switch
 * and forces that setting on. Clicks are routed by preference key: the value is written to
 * AppPrefs, a toast may be shown while connected, and turning the kill switch off also sends a
 * stop action to OpenVPNService.
 */
package app.tv.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import app.data.AppPrefs;
import app.di.AppComponent;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import de.blinkt.openvpn.core.OpenVPNService;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySettingsFragment extends androidx.leanback.preference.LeanbackSettingsFragmentCompat {
    /**
     * Preference list shown inside the host. mPrefs is filled at construction, but mContext is
     * only set once onViewCreated runs, so click handling depends on the view existing first.
     */
    public static final class PrivacyPreferences extends androidx.leanback.preference.LeanbackPreferenceFragmentCompat {
        public Context mContext;
        public AppPrefs mPrefs;

        public PrivacyPreferences() {
            super();
            // Pulls the shared AppPrefs from the application's component when the fragment object
            // is built, so the application instance must already exist by then.
            this.mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
        }

        /**
         * Returns mPrefs, or throws an uninitialized-property exception if it is null instead of
         * handing back null.
         */
        public final AppPrefs getPrefs() {
            AppPrefs appPrefs = this.mPrefs;
            if (appPrefs != null) {
                return appPrefs;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }

        @Override
        public void onCreatePreferences(Bundle user, String baseKey) {
            // The XML must be loaded before the lookups below. findPreference gives null for a key
            // the XML lacks, and that switch is then skipped.
            addPreferencesFromResource(R.xml.privacy_settings);
            PreferenceGroup rootPrefs = getPreferenceScreen();
            TwoStatePreference killSwitch = (SwitchPreference) (rootPrefs == null ? null : rootPrefs.findPreference("kill_switch"));
            if (killSwitch != null) {
                killSwitch.setChecked(getPrefs().isVpnKillOn());
            }
            PreferenceGroup rootPrefs2 = getPreferenceScreen();
            TwoStatePreference allowAccess = (SwitchPreference) (rootPrefs2 == null ? null : rootPrefs2.findPreference("allow_access"));
            if (allowAccess != null) {
                allowAccess.setChecked(getPrefs().isLocalNetworkOn());
            }
            PreferenceGroup rootPrefs3 = getPreferenceScreen();
            Preference ipv6Blocking = (SwitchPreference) (rootPrefs3 == null ? null : rootPrefs3.findPreference("ipv6_blocking"));
            if (ipv6Blocking != null) {
                ipv6Blocking.setVisible(false);
            }
            // The IPv6 switch is hidden and the setting is forced on each time the screen is
            // built, so it cannot be turned off from this screen.
            getPrefs().setAggressiveV6BlockingOn(true);
        }

        /**
         * Casts every clicked preference to SwitchPreference, so all entries in privacy_settings
         * must be switches. By the time this runs the switch has already toggled, so isChecked is
         * the new state.
         */
        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            Intrinsics.checkNotNullParameter(preference, "preference");
            Context ctx;
            SwitchPreference p2 = (SwitchPreference) preference;
            boolean isChecked = p2.isChecked();
            String key = p2.getKey();
            if (key != null) {
                switch (key) {
                    case "allow_access":
                        // Written straight to storage rather than through a setter. mContext is
                        // checked before the connection test, so a missing context throws even
                        // when no toast would be shown.
                        getPrefs().getStorage().putBoolean("isLocalNetworkOn", isChecked);
                        ctx = mContext;
                        if (ctx == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                            Toast.makeText(ctx, R.string.settings_changes_will_apply, 0).show();
                        }
                        break;
                    case "ipv6_blocking":
                        getPrefs().setAggressiveV6BlockingOn(isChecked);
                        ctx = mContext;
                        if (ctx == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                            Toast.makeText(ctx, R.string.settings_changes_will_apply, 0).show();
                        }
                        break;
                    case "kill_switch":
                        // Turning the switch on only records the value. Turning it off also starts
                        // OpenVPNService with the STOP_KILLSWITCH action.
                        getPrefs().getStorage().putBoolean("isVpnKillOn", isChecked);
                        if (!isChecked) {
                            Context killSwitchService = mContext;
                            if (killSwitchService == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                            Context context = mContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                throw null;
                            }
                            killSwitchService.startService(new Intent(context, OpenVPNService.class).setAction("de.blinkt.openvpn.STOP_KILLSWITCH"));
                        }
                        break;
                }
            }
            // A null or unknown key skips all writes but still reaches the base handler, whose
            // result is returned.
            return super.onPreferenceTreeClick(preference);
        }

        /**
         * Captures the view's context for later click handling and paints the list with the TV
         * settings background colour.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            this.mContext = context;
            getListView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.tvSettingsBackground));
        }
    }

    /**
     * Leanback calls this for the first screen, which is always a new PrivacyPreferences.
     */
    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new PrivacyPreferences());
    }

    /**
     * Returning false leaves fragment-type preferences unhandled here.
     */
    @Override
    public boolean onPreferenceStartFragment(androidx.preference.PreferenceFragmentCompat caller, Preference pref) {
        return false;
    }

    /**
     * Any nested screen opens a new PrivacyPreferences instead of a fragment rooted at pref, and
     * true reports the request as handled.
     */
    @Override
    public boolean onPreferenceStartScreen(androidx.preference.PreferenceFragmentCompat caller, PreferenceScreen pref) {
        startPreferenceFragment(new PrivacyPreferences());
        return true;
    }
}
