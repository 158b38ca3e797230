/*
 * TV activity that shows one settings fragment in the content view. The fragment is chosen by the
 * int in EXTRA_TYPE, and Companion.newIntent writes that int. createFragment maps the number to a
 * fragment.
 */
package com.melnetec.vpn.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tv.settings.AccountFragment;
import app.tv.settings.AcknowledgmentsFragment;
import app.tv.settings.AutoConnectDetailsFragment;
import app.tv.settings.AutoConnectSettingsFragment;
import app.tv.settings.ChooseLocationFragment;
import app.tv.settings.DebugInfoFragment;
import app.tv.settings.HelpSettingsFragment;
import app.tv.settings.NetworkSettingsFragment;
import app.tv.settings.PrivacySettingsFragment;
import app.tv.settings.ProtocolFragment;
import app.tv.settings.SplitFragment;

/** Hosts one tv settings screen, chosen by EXTRA_TYPE. */
public final class SettingsActivity extends FragmentActivity {
    public static final Companion Companion = new Companion();
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Written as the Java form of a Kotlin companion, so callers write
     * SettingsActivity.Companion.newIntent(context, type).
     */
    public static final class Companion {
        public Intent newIntent(Context context, int settingsType) {
            return new Intent(context, SettingsActivity.class).putExtra(EXTRA_TYPE, settingsType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the fragment by itself.
        // Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment(getIntent().getIntExtra(EXTRA_TYPE, 4)))
                    .commit();
        }
    }

    /**
     * Numbers 1 to 3 and 5 to 11 each map to one screen. 4, a missing extra (which defaults to 4)
     * and any other number, such as 0 or 12, all give AccountFragment.
     */
    private static Fragment createFragment(int settingsType) {
        switch (settingsType) {
            case 1:
                return new AutoConnectSettingsFragment();
            case 2:
                return new ChooseLocationFragment();
            case 3:
                return new AutoConnectDetailsFragment();
            case 5:
                return new SplitFragment();
            case 6:
                return new ProtocolFragment();
            case 7:
                return new PrivacySettingsFragment();
            case 8:
                return new HelpSettingsFragment();
            case 9:
                return new AcknowledgmentsFragment();
            case 10:
                return new DebugInfoFragment();
            case 11:
                return new NetworkSettingsFragment();
            default:
                return new AccountFragment();
        }
    }
}
