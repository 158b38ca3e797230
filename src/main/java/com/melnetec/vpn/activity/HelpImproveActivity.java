/*
 * Asks the user whether to help improve the app, with an accept button and a decline area, each
 * handled by a listener class that holds this activity. onCreate pulls the preferences object from
 * the application's dependency component. proceedAfterHelp then records that the prompt was shown
 * and hands off to the launch screen.
 */
package com.melnetec.vpn.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;
import app.ui.listeners.HelpImproveAcceptClickListener;
import app.ui.listeners.HelpImproveClickListener;
import app.di.AppComponent;
import app.data.AppPrefs;
import app.data.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public class HelpImproveActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate and read through getPrefs, which rejects access before that.
     */
    public AppPrefs prefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_improve);
        prefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
        ((CustomButton) findViewById(ViewIds.okButton)).setOnClickListener(new HelpImproveAcceptClickListener(this));
        ((FrameLayout) findViewById(ViewIds.noLayout)).setOnClickListener(new HelpImproveClickListener(this));
    }

    /**
     * Throws an uninitialized-property exception rather than returning null if onCreate has not
     * run yet.
     */
    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
            throw null;
        }
        return appPrefs;
    }

    /**
     * The shown flag is saved first, and the launch intent is then built from the same
     * preferences. Finishing keeps Back from returning to this prompt.
     */
    public final void proceedAfterHelp() {
        getPrefs().getPrefs().setBoolean("isHelpImproveShowed", true);
        startActivity(AppUtils.Helpers.createLaunchIntent(this, getPrefs()));
        finish();
    }
}
