/*
 * Presents a swipe-to-dismiss sheet that holds a LocationListFragment and returns the chosen
 * location key to the caller. Picking a location, pressing Back and notifyChanged all run the
 * swipe layout's hide animation. The layout's hide listener then finishes the activity, so the
 * result reaches the caller after the sheet slides away.
 */
package com.melnetec.vpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.view.CustomSwipeLayout;

import app.ids.ViewIds;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.PhoneChooseSwipeLayoutRunnable;
import app.ui.listeners.PhoneChooseLocationBackListener;
import app.ui.screens.LocationListFragment;
import app.callback.Listener;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneChooseLocationActivity extends BaseActivity implements LocationListFragment.LocationCallback, Listener {

    public static final int DEFAULT_VALUE = 0;

    public void onCreate(Bundle savedInstanceState) {
        // Called with zero animations before super.onCreate and again in onPause, so the sheet's
        // own animation is the only visible transition.
        overridePendingTransition(0, 0);
        int statusBarColor = ContextCompat.getColor(this, R.color.swipeBgColor);
        Intrinsics.checkNotNullParameter(this, "activity");
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(statusBarColor);
        super.onCreate(savedInstanceState);
        String key1 = "EXTRA_LOCATION_KEY";
        String keyValue = getIntent().getStringExtra(key1);
        String key2 = "EXTRA_LOCATION_TYPE";
        // The type falls back to 200 when the caller gives none, and a missing key is passed to
        // the fragment as an empty string rather than null.
        int type = getIntent().getIntExtra(key2, 200);

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int id = R.id.contentLayout;
        if (keyValue == null) keyValue = "";
        transaction.replace(id, LocationListFragment.newInstance(keyValue, type), null);
        transaction.commit();

        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).setOnHideListener(new CustomSwipeLayout.OnHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).setAlpha(0.0F);
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).post(new PhoneChooseSwipeLayoutRunnable(this));

        ((FrameLayout) findViewById(ViewIds.autoConnectBgLayout)).setOnClickListener(new PhoneChooseLocationBackListener(this));
        // The result stays RESULT_CANCELED unless onLocationSelected replaces it.
        setResult(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auto_connect_choose_location;
    }

    @Override
    public void onLocationSelected(LocationDataItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // RESULT_OK (-1) carries the selected item's key under EXTRA_LOCATION_KEY, the same extra
        // name used for the input key.
        setResult(-1, new Intent().putExtra("EXTRA_LOCATION_KEY", item.getKey()));
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).animateHide();
    }

    public void onBackPressed() {
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).animateHide();
    }

    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public void notifyChanged() {
        ((CustomSwipeLayout) findViewById(ViewIds.swipeLayout)).animateHide();
    }
}
