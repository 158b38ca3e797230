/*
 * Network section of the TV settings: the outer leanback container only ever shows a
 * NetworkSettingsPreferenceFragment, which loads the network preference XML and mirrors stored
 * settings into it. The custom DNS summary, the GPS spoofing switch and the split tunneling
 * summary are refreshed from AppPrefs on every resume and whenever a SettingsChangedEvent arrives;
 * the fragment is registered with EventBus between onViewCreated and onDestroyView. Clicks open
 * the split tunneling screen or CustomDnsActivity, or store the spoofing switch. Turning spoofing
 * on while this app is not the mock-location app first sends the user to SpoofSettingActivity.
 */
package app.tv.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.activity.SpoofSettingActivity;
import com.melnetec.vpn.tv.activity.CustomDnsActivity;
import com.melnetec.vpn.tv.activity.SettingsActivity;

import app.di.AppComponent;
import app.tv.events.settings.SettingsChangedEvent;
import app.data.AppPrefs;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class NetworkSettingsFragment extends LeanbackSettingsFragmentCompat {

    public static final class NetworkSettingsPreferenceFragment extends LeanbackPreferenceFragmentCompat {
        /**
         * Bound to the looper of the thread that constructs the fragment; onDestroyView clears
         * anything still queued on it.
         */
        public final Handler mHandler = new Handler();

        /**
         * Resolved once at construction from the application component, so MyApplication must
         * already be initialized when this fragment is created.
         */
        public AppPrefs mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
        /**
         * Captured in onViewCreated; summary refreshes and click branches that read it throw an
         * uninitialized-property exception before then.
         */
        public Context mContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.network_settings);
        }

        /**
         * Returns the injected prefs and throws the uninitialized-property exception if the field
         * has been set to null.
         */
        public final AppPrefs getPrefs() {
            AppPrefs prefs = this.mPrefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                throw null;
            }
            return prefs;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            super.onViewCreated(view, savedInstanceState);

            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            this.mContext = context;

            getListView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.tvSettingsBackground));
            // Paired with the unregister in onDestroyView; EventBus rejects a second registration
            // of the same subscriber, so the pairing must hold when the view is recreated.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroyView() {
            EventBus.getDefault().unregister(this);
            // A null token removes every callback and message queued on this handler, so nothing
            // runs against the destroyed view.
            mHandler.removeCallbacksAndMessages((Object) null);
            
            super.onDestroyView();
        }

        @Subscribe
        public final void onEvent(SettingsChangedEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            this.refreshSummaries();
        }

        /**
         * Each preference is looked up by key and skipped when absent, so the XML may leave any of
         * them out.
         */
        public final void refreshSummaries() {
            Context context;

            Preference preference = (Preference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("custom_dns"));
            if (preference != null) {
                context = this.mContext;

                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                
                // Reads the raw SharedPreferences flag isCustomDnsOn and treats an unset flag as
                // off.
                preference.setSummary(context.getString(getPrefs().getPrefs().getBoolean("isCustomDnsOn", false) ? R.string.on : R.string.off));
            }

            SwitchPreference isSpoofingEnabled = (SwitchPreference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("gps_spoofing"));
            if (isSpoofingEnabled != null) {
                isSpoofingEnabled.setChecked(getPrefs().isSpoofingEnabled());
            }

            Preference splitText = (Preference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("split_tunneling"));
            if (splitText != null) {
                context = this.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                
                // Split type 0 maps to all apps, 1 to not-allow, 2 to allow, and any other value
                // back to all apps; for example, a stored 2 shows the split_allow text.
                int _splitText = getPrefs().getSplitType();
                splitText.setSummary(context.getString((_splitText != 0 ? (_splitText != 1 ? (_splitText != 2 ? R.string.split_all_apps : R.string.split_allow) : R.string.split_not_allow) : R.string.split_all_apps)));
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Refreshing on resume picks up changes made in the screens this fragment launches,
            // such as CustomDnsActivity.
            this.refreshSummaries();
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            Intrinsics.checkParameterIsNotNull(preference, "preference");
            Intent intent;
            Context context;

            if (preference.getKey() != null) {
                switch (preference.getKey()) {
                    // A switch preference has already flipped its checked state when this runs, so
                    // isChecked is the value the user just chose; checkNotNull throws if the
                    // switch is missing.
                    case "gps_spoofing":
                        SwitchPreference isSpoofingEnabled = (SwitchPreference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("gps_spoofing"));
                        Boolean spoofingChecked = isSpoofingEnabled == null ? null : isSpoofingEnabled.isChecked();
                        Intrinsics.checkNotNull(spoofingChecked);

                        // Turning spoofing on while this app is not the mock-location app opens
                        // SpoofSettingActivity, resets the switch to off and returns without
                        // saving, so prefs keep their old value.
                        if (spoofingChecked && !com.melnetec.vpn.gps.GpsSpoofService.isMockLocationApp(requireContext())) {
                            this.startActivity(new Intent((Context) this.requireContext(), (Class<?>) SpoofSettingActivity.class));

                            isSpoofingEnabled = (SwitchPreference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("gps_spoofing"));
                            if (isSpoofingEnabled != null) {
                                isSpoofingEnabled.setChecked(false);
                            }
                            return super.onPreferenceTreeClick(preference);
                        }

                        // Otherwise, including every switch-off, the re-read checked state is
                        // written to prefs; for example, turning the switch off always stores
                        // false.
                        AppPrefs prefs = getPrefs();
                        isSpoofingEnabled = (SwitchPreference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("gps_spoofing"));
                        spoofingChecked = isSpoofingEnabled == null ? null : isSpoofingEnabled.isChecked();
                        Intrinsics.checkNotNull(spoofingChecked);
                        prefs.setSpoofingEnabled(spoofingChecked);
                        break;
                    case "split_tunneling":
                        context = this.mContext;

                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        SettingsActivity.Companion companion = SettingsActivity.Companion;
                        // Started through the captured context with the intent that newIntent
                        // builds from 5.
                        intent = companion.newIntent(context, 5);
                        context.startActivity(intent);
                        break;
                        
                    case "custom_dns":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        Context intentContext = this.mContext;
                        if (intentContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        Intent intentActivity = new Intent(intentContext, CustomDnsActivity.class);
                        context.startActivity(intentActivity);
                        break;
                }
            }

            // Every click, including handled ones, continues to the base class, and its result is
            // returned.
            return super.onPreferenceTreeClick(preference);
        }
    }


    @Override
    public void onPreferenceStartInitialScreen() {
        // On first display the container starts a fresh preference fragment.
        startPreferenceFragment((PreferenceFragmentCompat) (new NetworkSettingsPreferenceFragment()));
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        startPreferenceFragment((PreferenceFragmentCompat) (new NetworkSettingsPreferenceFragment()));

        return true;
    }
}
