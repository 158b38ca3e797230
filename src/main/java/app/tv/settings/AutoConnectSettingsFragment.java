package app.tv.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.tv.activity.SettingsActivity;

import g.h.k.ContextCompat;
import g.p.p.LeanbackPreferenceFragmentCompat;
import g.p.p.LeanbackSettingsFragmentCompat;
import g.v.PreferenceFragmentCompat;

import java.util.List;

import m.n.CollectionsKt;
import m.r.c.Intrinsics;

public final class AutoConnectSettingsFragment extends LeanbackSettingsFragmentCompat {
    @Override
    public void A() {
        this.B(new AutoConnectPreferences());
    }

    @Override
    public boolean e(PreferenceFragmentCompat caller, Preference preference) {
        return false;
    }

    @Override
    public boolean k(PreferenceFragmentCompat caller, PreferenceScreen screen) {
        B(new AutoConnectPreferences());
        return true;
    }

    public static final class AutoConnectPreferences extends LeanbackPreferenceFragmentCompat {
        public Context context;
        public LocationRepository vpnLocationHelper;
        public AppPrefs prefs;

        @Override
        public void C(Bundle savedInstanceState, String rootKey) {
            this.A(R.xml.auto_connect_settings);

            PreferenceGroup bootGroup = f_4.g;
            SwitchPreference autoConnectOnBoot = (SwitchPreference) (bootGroup == null ? null : bootGroup.R("connect_on_boot"));
            if (autoConnectOnBoot != null) {
                autoConnectOnBoot.R(getPrefs().isConnectOnBootOn());
            }

            PreferenceGroup startGroup = f_4.g;
            SwitchPreference autoConnectOnStart = (SwitchPreference) (startGroup == null ? null : startGroup.R("connect_on_start"));
            if (autoConnectOnStart != null) {
                autoConnectOnStart.R(getPrefs().isConnectOnStartOn());
            }
        }

        @Override
        public boolean o(Preference preference) {
            Intrinsics.e(preference, "preference");
            String key = preference.o;
            if (key != null) {
                switch (key) {
                    case "connect_on_start":
                        this.getPrefs().getStorage().putBoolean("isConnectOnStartOn", ((SwitchPreference) preference).Q);
                        break;
                    case "connect_on_boot":
                        this.getPrefs().getStorage().putBoolean("isConnectOnBootOn", ((SwitchPreference) preference).Q);
                        break;
                    case "auto_connect_to":
                        if (context == null) {
                            Intrinsics.k("mContext");
                            throw null;
                        }
                        context.startActivity(SettingsActivity.Companion.newIntent(context, 2));
                        break;
                    case "auto_connect":
                        if (context == null) {
                            Intrinsics.k("mContext");
                            throw null;
                        }
                        context.startActivity(SettingsActivity.Companion.newIntent(context, 3));
                        break;
                }
            }

            return super.o(preference);
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceGroup autoConnectGroup = f_4.g;
            Preference autoConnectPref = autoConnectGroup == null ? null : autoConnectGroup.R("auto_connect");
            if (autoConnectPref != null) {
                if (context == null) {
                    Intrinsics.k("mContext");
                    throw null;
                }
                autoConnectPref.N(context.getString(getPrefs().getAutoConnectTypeTitle()));
            }

            String bestLocationCode = this.getVpnLocationHelper().getBestLocationKey();
            PreferenceGroup locationGroup = f_4.g;
            Preference locationPref = locationGroup == null ? null : locationGroup.R("auto_connect_to");
            LocationDataItem bestLocation = this.getVpnLocationHelper().findLocationByKey(bestLocationCode);
            if (bestLocation != null) {
                List<LocationDataItem> cachedLocations = this.getVpnLocationHelper().cachedLocations;
                LocationDataItem firstLocation;
                String firstKey;
                if (cachedLocations != null && (firstLocation = CollectionsKt.i(cachedLocations)) != null) {
                    firstKey = firstLocation.getKey();
                } else {
                    firstKey = null;
                }
                if (Intrinsics.a(bestLocation.getKey(), firstKey)) {
                    if (locationPref != null) {
                        if (context == null) {
                            Intrinsics.k("mContext");
                            throw null;
                        }
                        locationPref.N(context.getString(R.string.auto_connect_best_location));
                    }

                    if (locationPref == null) {
                        return;
                    }

                    locationPref.L(R.drawable.ic_tv_best_location);
                } else {
                    if (locationPref != null) {
                        locationPref.N(bestLocation.getTitle());
                    }

                    if (locationPref == null) {
                        return;
                    }

                    locationPref.L(bestLocation.getImageResId());
                }

            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.e(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Context viewContext = view.getContext();
            Intrinsics.d(viewContext, "view.context");
            context = viewContext;
            this.g_4.setBackgroundColor(ContextCompat.b(view.getContext(), R.color.tvSettingsBackground));
        }

        public final AppPrefs getPrefs() {
            AppPrefs prefs = this.prefs;
            if (prefs == null) {
                Intrinsics.k("mPrefs");
                throw null;
            }
            return prefs;
        }

        public final LocationRepository getVpnLocationHelper() {
            LocationRepository helper = vpnLocationHelper;
            if (helper == null) {
                Intrinsics.k("mVpnLocationHelper");
                throw null;
            }

            return helper;
        }

        public AutoConnectPreferences() {
            AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
            this.vpnLocationHelper = component.errorHandler.get();
            this.prefs = component.settings.get();
        }
    }
}
