/*
 * Shows a four-page free-trial carousel with register and log-in actions. onCreate inflates the
 * layout and wires the buttons to listener classes that receive this activity. It then gives the
 * ViewPager an adapter that creates one FreeTrialFragment per page. Whenever an activity result
 * arrives with RESULT_OK, the activity finishes.
 */
package com.melnetec.vpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;
import app.ui.listeners.FreeTrialRegisterClickListener;
import app.ui.listeners.FreeTrialLoginClickListener;
import app.ui.screens.FreeTrialFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class FreeTrialActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial);

        // The register button is removed when the fixed text "release" contains "amazon", ignoring
        // case; 8 is View.GONE, so the button takes no space. Otherwise the button gets the
        // register listener. The log-in area is wired in both cases.
        if (StringsKt.contains("release", "amazon", false))
            ((CustomButton) findViewById(ViewIds.registerButton)).setVisibility(8);
        else
            ((CustomButton) findViewById(ViewIds.registerButton)).setOnClickListener(new FreeTrialRegisterClickListener(this));

        ((FrameLayout) findViewById(ViewIds.logInLayout)).setOnClickListener(new FreeTrialLoginClickListener(this));

        ViewPager pager = (ViewPager) findViewById(ViewIds.viewPager);
        pager.setAdapter(new FreeTrialPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes the screen; cancelled or other results leave the carousel showing.
        switch (resultCode) {
            case RESULT_OK: {
                finish();
                break;
            }
        }
    }

    public static final class FreeTrialPagerAdapter extends FragmentPagerAdapter {
        public FreeTrialPagerAdapter(FragmentManager fragmentManager) {
            // Behavior 1 resumes only the visible page's fragment, so off-screen pages stay capped
            // at the started state.
            super(fragmentManager, 1);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager caches created fragments, so this runs once per page rather
            // than on every swipe. The index, 0 to 3, is stored under ARG_PAGE_INDEX so the
            // fragment can read it, and it survives recreation.
            FreeTrialFragment freeTrialFragment = new FreeTrialFragment();
            Bundle args = new Bundle();
            String key = "ARG_PAGE_INDEX";
            args.putInt(key, position);
            freeTrialFragment.setArguments(args);
            return freeTrialFragment;
        }

        @Override
        public int getCount() {
            // Fixed page count; changing it changes the range of indices handed to
            // FreeTrialFragment.
            return 4;
        }
    }
}
