/*
 * Help section of the TV settings, built on the leanback settings container: the outer fragment
 * only ever shows a HelpSettingsPreferenceFragment. That inner fragment loads the help preference
 * XML, writes the version summary and turns clicks on known keys into navigation. Support opens
 * SupportActivity; privacy, terms and help center open web addresses from string resources in a
 * viewer app; acknowledgements and debug information open SettingsActivity through its companion's
 * intent builder. Every click branch reads the context captured in onViewCreated, so clicks must
 * come after the view exists.
 */
package app.tv.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;
import androidx.leanback.preference.LeanbackSettingsFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.melnetec.v2.R;
import com.melnetec.vpn.tv.activity.SettingsActivity;
import com.melnetec.vpn.tv.activity.SupportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HelpSettingsFragment extends LeanbackSettingsFragmentCompat {

    public static final class HelpSettingsPreferenceFragment extends LeanbackPreferenceFragmentCompat {

        /**
         * Set from the view's context in onViewCreated; each click branch throws an
         * uninitialized-property exception if it is still null.
         */
        public Context mContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.help_settings);

            // The version preference is optional: if the screen or the key is missing, no summary
            // is set.
            Preference preference = (Preference) (this.getPreferenceScreen() == null ? null : this.getPreferenceScreen().findPreference("version"));
            if (preference != null) {
                ((Preference) preference).setSummary(getString(R.string.help_version_text, "1.8.55", 1119));
            }
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            Intrinsics.checkParameterIsNotNull(preference, "preference");
            
            // The null guard matters because a Java switch on a null String throws
            // NullPointerException; keys that match no case reach the default and do nothing here.
            if (preference.getKey() != null) {
                Intent intent;
                Context context;

                switch (preference.getKey()) {
                    case "contact_support":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        
                        // Started through the fragment's startActivity, unlike the web-address
                        // branches, which start through the captured context.
                        intent = new Intent(context, SupportActivity.class);
                        startActivity(intent);
                        break;
                        
                    case "privacy_policy":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        String urlPrivacy = this.getString(R.string.url_privacy);
                        // A generic view intent lets whichever installed app handles the address
                        // open it.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(urlPrivacy));
                        // Setting the browser application id to this package asks a browser to
                        // reuse one window for links from this app instead of opening a new one
                        // each time.
                        intent.putExtra("com.android.browser.application_id", context.getPackageName());
                        // If no app can view the address, the exception is logged and swallowed,
                        // so the click does nothing visible instead of crashing.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.w("Utils", "Activity was not found for intent, " + intent);
                        }

                        break;
                        
                    case "terms":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        String urlTerms = this.getString(R.string.url_terms);
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(urlTerms));
                        intent.putExtra("com.android.browser.application_id", context.getPackageName());
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.w("Utils", "Activity was not found for intent, " + intent);
                        }

                        break;
                        
                    case "help_center":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        String urlBilling = this.getString(R.string.url_billing);
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(urlBilling));
                        intent.putExtra("com.android.browser.application_id", context.getPackageName());
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.w("Utils", "Activity was not found for intent, " + intent);
                        }

                        break;
                        
                    case "acknowledgements":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        SettingsActivity.Companion companion = SettingsActivity.Companion;
                        // The int passed to newIntent is the only difference from the
                        // debug-information branch below, which passes 10.
                        intent = companion.newIntent(context, 9);
                        
                        startActivity(intent);
                        break;
                        
                    case "debugInformation":
                        context = this.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }

                        companion = SettingsActivity.Companion;
                        intent = companion.newIntent(context, 10);

                        startActivity(intent);
                        break;
                        
                    default:
                        break;
                }
            }
            
            // Every click, handled or not, still reaches the base class, and its result is
            // returned unchanged.
            return super.onPreferenceTreeClick(preference);
        }
        
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            super.onViewCreated(view, savedInstanceState);

            // Captured here because the click branches need a context and read this field rather
            // than calling requireContext.
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            this.mContext = context;
            
            // The list background is set to the TV settings colour each time the view is created.
            getListView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.tvSettingsBackground));
        }
    }

    /**
     * Called by the leanback settings container when it first needs content.
     */
    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment((PreferenceFragmentCompat) (new HelpSettingsPreferenceFragment()));
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        startPreferenceFragment((PreferenceFragmentCompat) (new HelpSettingsPreferenceFragment()));

        return true;
    }
}
