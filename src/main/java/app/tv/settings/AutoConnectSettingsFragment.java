/*
 * Shows a Leanback settings page for automatic connection. The outer fragment always shows
 * AutoConnectPreferences as its root page. That inner fragment loads the preference XML, copies
 * two stored start and boot flags into switches, writes them back on click, and launches
 * SettingsActivity for two sub-pages. Preferences and the location repository come from the
 * application component in the constructor, but the Context used for strings and intents is only
 * captured in onViewCreated, so click handling and onResume rely on the view already existing.
 * Each resume refreshes the summaries, so choices made in the launched activity show up on return.
 */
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

import androidx.core.content.ContextCompat;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AutoConnectSettingsFragment extends LeanbackSettingsFragmentCompat {
    @Override
    public void onPreferenceStartInitialScreen() {
        // The root page is a fresh AutoConnectPreferences each time.
        this.startPreferenceFragment(new AutoConnectPreferences());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        // Returning false reports the fragment request as unhandled, so preferences that name a
        // fragment are not opened by this host.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen screen) {
        // The given screen is not used: any nested screen request shows a new
        // AutoConnectPreferences root, and true marks the request handled.
        startPreferenceFragment(new AutoConnectPreferences());
        return true;
    }

    public static final class AutoConnectPreferences extends LeanbackPreferenceFragmentCompat {
        /**
         * Set in onViewCreated and null until then; the click and resume code throw if they read
         * it while it is still null.
         */
        public Context context;
        /**
         * Filled from the application component in the constructor, as is prefs.
         */
        public LocationRepository vpnLocationHelper;
        public AppPrefs prefs;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            this.addPreferencesFromResource(R.xml.auto_connect_settings);

            PreferenceGroup bootGroup = getPreferenceScreen();
            // Copies the stored flag into the switch so the screen matches storage; if the key is
            // absent from the XML, the lookup gives null and the step is skipped.
            SwitchPreference autoConnectOnBoot = (SwitchPreference) (bootGroup == null ? null : bootGroup.findPreference("connect_on_boot"));
            if (autoConnectOnBoot != null) {
                autoConnectOnBoot.setChecked(getPrefs().isConnectOnBootOn());
            }

            PreferenceGroup startGroup = getPreferenceScreen();
            SwitchPreference autoConnectOnStart = (SwitchPreference) (startGroup == null ? null : startGroup.findPreference("connect_on_start"));
            if (autoConnectOnStart != null) {
                autoConnectOnStart.setChecked(getPrefs().isConnectOnStartOn());
            }
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            Intrinsics.checkNotNullParameter(preference, "preference");
            String key = preference.getKey();
            if (key != null) {
                // Switch keys save the checked state, which the switch has already toggled before
                // this callback runs; the two list entries open SettingsActivity with the values 2
                // and 3. Other keys only reach the superclass.
                switch (key) {
                    case "connect_on_start":
                        // The cast assumes the XML declares connect_on_start as a
                        // SwitchPreference; any other type throws ClassCastException.
                        this.getPrefs().getStorage().putBoolean("isConnectOnStartOn", ((SwitchPreference) preference).isChecked());
                        break;
                    case "connect_on_boot":
                        this.getPrefs().getStorage().putBoolean("isConnectOnBootOn", ((SwitchPreference) preference).isChecked());
                        break;
                    case "auto_connect_to":
                        // Throws if the view has not been created yet, because context is only set
                        // in onViewCreated.
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        context.startActivity(SettingsActivity.Companion.newIntent(context, 2));
                        break;
                    case "auto_connect":
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        context.startActivity(SettingsActivity.Companion.newIntent(context, 3));
                        break;
                }
            }

            // The superclass runs for every key, so the default click handling is kept.
            return super.onPreferenceTreeClick(preference);
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceGroup autoConnectGroup = getPreferenceScreen();
            Preference autoConnectPref = autoConnectGroup == null ? null : autoConnectGroup.findPreference("auto_connect");
            if (autoConnectPref != null) {
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The prefs supply a string resource id that describes the current auto-connect
                // choice, and it is resolved here on each resume.
                autoConnectPref.setSummary(context.getString(getPrefs().getAutoConnectDetailsText()));
            }

            String bestLocationCode = this.getVpnLocationHelper().getBestLocationKey();
            PreferenceGroup locationGroup = getPreferenceScreen();
            Preference locationPref = locationGroup == null ? null : locationGroup.findPreference("auto_connect_to");
            // If no location matches the best key, the auto_connect_to entry keeps the summary and
            // icon it already had.
            LocationDataItem bestLocation = this.getVpnLocationHelper().findLocationByKey(bestLocationCode);
            if (bestLocation != null) {
                List<LocationDataItem> cachedLocations = this.getVpnLocationHelper().cachedLocations;
                LocationDataItem firstLocation;
                String firstKey;
                // The first cached location stands for the best-location option; a null or empty
                // cache gives null as the key to compare against.
                if (cachedLocations != null && (firstLocation = CollectionsKt.firstOrNull(cachedLocations)) != null) {
                    firstKey = firstLocation.getKey();
                } else {
                    firstKey = null;
                }
                // Example: with cache [A, B], best key A shows the generic best-location text and
                // icon, while best key B shows B's title and B's own image.
                if (Intrinsics.areEqual(bestLocation.getKey(), firstKey)) {
                    if (locationPref != null) {
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        locationPref.setSummary(context.getString(R.string.auto_connect_best_location));
                    }

                    if (locationPref == null) {
                        // Returns only when the preference is absent; otherwise the code falls
                        // through to setIcon.
                        return;
                    }

                    locationPref.setIcon(R.drawable.ic_tv_best_location);
                } else {
                    if (locationPref != null) {
                        locationPref.setSummary(bestLocation.getTitle());
                    }

                    if (locationPref == null) {
                        return;
                    }

                    locationPref.setIcon(bestLocation.getImageResId());
                }

            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);
            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            // Captured once the view exists; onResume comes later in the fragment lifecycle, so
            // its reads of context find it set.
            context = viewContext;
            this.getListView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.tvSettingsBackground));
        }

        /**
         * Throws rather than returning null when prefs is unset.
         */
        public final AppPrefs getPrefs() {
            AppPrefs prefs = this.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                throw null;
            }
            return prefs;
        }

        public final LocationRepository getVpnLocationHelper() {
            LocationRepository helper = vpnLocationHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVpnLocationHelper");
                throw null;
            }

            return helper;
        }

        public AutoConnectPreferences() {
            // Dependencies are taken from the application-wide component at construction, so the
            // application instance must already be available when this fragment is created.
            AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
            this.vpnLocationHelper = component.locationRepository.get();
            this.prefs = component.settings.get();
        }
    }
}
