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

public final class PrivacySettingsFragment extends g.p.p.f_2 {
    public static final class PrivacyPreferences extends g.p.p.e_2 {
        public Context mContext;
        public AppPrefs mPrefs;

        public PrivacyPreferences() {
            super();
            this.mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).prefsProvider.get();
        }

        public final AppPrefs getPrefs() {
            AppPrefs appPrefs = this.mPrefs;
            if (appPrefs != null) {
                return appPrefs;
            }
            Intrinsics.k("mPrefs");
            throw null;
        }

        @Override
        public void C(Bundle user, String baseKey) {
            A(R.xml.privacy_settings);
            PreferenceGroup rootPrefs = f_4.g;
            TwoStatePreference killSwitch = (SwitchPreference) (rootPrefs == null ? null : rootPrefs.R("kill_switch"));
            if (killSwitch != null) {
                killSwitch.R(getPrefs().isVpnKillOn());
            }
            PreferenceGroup rootPrefs2 = f_4.g;
            TwoStatePreference allowAccess = (SwitchPreference) (rootPrefs2 == null ? null : rootPrefs2.R("allow_access"));
            if (allowAccess != null) {
                allowAccess.R(getPrefs().isLocalNetworkOn());
            }
            PreferenceGroup rootPrefs3 = f_4.g;
            Preference ipv6Blocking = (SwitchPreference) (rootPrefs3 == null ? null : rootPrefs3.R("ipv6_blocking"));
            if (ipv6Blocking != null) {
                ipv6Blocking.O(false);
            }
            getPrefs().setAggressiveV6BlockingOn(true);
        }

        @Override
        public boolean o(Preference preference) {
            Intrinsics.e(preference, "preference");
            Context ctx;
            SwitchPreference p2 = (SwitchPreference) preference;
            boolean isChecked = p2.Q;
            String key = p2.o;
            if (key != null) {
                switch (key) {
                    case "allow_access":
                        getPrefs().getPrefs().putBoolean("isLocalNetworkOn", isChecked);
                        ctx = mContext;
                        if (ctx == null) {
                            Intrinsics.k("mContext");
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
                            Intrinsics.k("mContext");
                            throw null;
                        }
                        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                            Toast.makeText(ctx, R.string.settings_changes_will_apply, 0).show();
                        }
                        break;
                    case "kill_switch":
                        getPrefs().getPrefs().putBoolean("isVpnKillOn", isChecked);
                        if (!isChecked) {
                            Context killSwitchService = mContext;
                            if (killSwitchService == null) {
                                Intrinsics.k("mContext");
                                throw null;
                            }
                            Context context = mContext;
                            if (context == null) {
                                Intrinsics.k("mContext");
                                throw null;
                            }
                            killSwitchService.startService(new Intent(context, OpenVPNService.class).setAction("de.blinkt.openvpn.STOP_KILLSWITCH"));
                        }
                        break;
                }
            }
            return super.o(preference);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.e(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Context context = view.getContext();
            Intrinsics.d(context, "view.context");
            this.mContext = context;
            g_4.setBackgroundColor(g.h.k.a.b(view.getContext(), R.color.tvSettingsBackground));
        }
    }

    @Override
    public void A() {
        B(new PrivacyPreferences());
    }

    @Override
    public boolean e(g.v.f_2 caller, Preference pref) {
        return false;
    }

    @Override
    public boolean k(g.v.f_2 caller, PreferenceScreen pref) {
        B(new PrivacyPreferences());
        return true;
    }
}
