/*
 * Hosts LogoutGuidanceFragment as the root guided step. It is added only on first creation,
 * because after recreation the fragment manager restores it.
 */
package com.melnetec.vpn.tv.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import app.tv.guidance.LogoutGuidanceFragment;

/** Sign-out confirmation; LogoutGuidanceFragment returns RESULT_OK with "signOutPress". */
public final class DialogSignOutActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new LogoutGuidanceFragment(), android.R.id.content);
        }
    }
}
