package com.melnetec.vpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.AppUtils;
import app.data.GpsEnabler;
import app.data.LocationRepository;
import app.data.LocationSettingsFailureListener;
import app.data.SuccessCallback;
import app.di.AppComponent;
import app.ui.listeners.BestLocationCallback;
import app.ui.listeners.BestLocationPermissionListener;
import app.ui.listeners.BestLocationSearchClickListener;

import e.g.a.c.d.j.b;
import e.g.a.c.d.j.h.b0;
import e.g.a.c.d.j.h.e_2;
import e.g.a.c.d.j.h.o0;
import e.g.a.c.h.y;
import e.g.a.c.l.d0;
import e.g.a.c.l.g_2;
import e.g.a.c.l.h_2;
import e.g.a.c.l.i_2;
import e.g.a.c.l.u;
import e.g.a.c.l.w;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class BestLocationFinderActivity extends AppCompatActivity {
    public static final int DEFAULT_ID = 0;

    public AppPrefs prefs;
    public LocationRepository vpnLocationHelper;
    public e.g.a.c.h.a mFusedLocationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_location_finder);
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.prefs = component.settings.get();
        this.vpnLocationHelper = component.errorHandler.get();
        ((CustomButton) findViewById(ViewIds.okButton))
                .setOnClickListener(new BestLocationPermissionListener(this));
        ((FrameLayout) findViewById(ViewIds.noLayout))
                .setOnClickListener(new BestLocationSearchClickListener(this));
        e.g.a.c.d.j.a.g_2<e.g.a.c.g.e.p_2> clientKey = e.g.a.c.h.c.a;
        this.mFusedLocationClient = new e.g.a.c.h.a(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.e(permissions, "permissions");
        Intrinsics.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            boolean isEmpty = true;
            if (grantResults.length != 0) {
                isEmpty = false;
            }
            if (!isEmpty && grantResults[0] == 0) {
                GpsEnabler gpsEnabler = new GpsEnabler(this);
                LocationResultAction onSuccess = new LocationResultAction(0, this);
                LocationResultAction onFailure = new LocationResultAction(1, this);
                Intrinsics.e(onSuccess, "onSuccess");
                Intrinsics.e(onFailure, "onFailure");
                g_2<e.g.a.c.h.d> task = gpsEnabler.settingsClient.b(gpsEnabler.settingsRequest);
                Activity activity = (Activity) gpsEnabler.context;
                SuccessCallback successCallback = new SuccessCallback(onSuccess);
                d0 taskImpl = (d0) task;
                Objects.requireNonNull(taskImpl);
                Executor executor = i_2.a;
                w successListener = new w<>(executor, successCallback);
                taskImpl.b_3.b(successListener);
                ((d0.a) null).j(activity).k(successListener);
                taskImpl.s();
                Activity failureActivity = (Activity) gpsEnabler.context;
                LocationSettingsFailureListener failureCallback = new LocationSettingsFailureListener(gpsEnabler, onFailure);
                u failureListener = new u<>(executor, failureCallback);
                taskImpl.b_3.b(failureListener);
                ((d0.a) null).j(failureActivity).k(failureListener);
                taskImpl.s();
                return;
            }
            skipLocation();
        }
    }

    public final void requestLastLocation() {
        b fusedLocationClient = this.mFusedLocationClient;
        if (fusedLocationClient != null) {
            y request = new y();
            h_2 taskSource = new h_2<>();
            e_2 apiManager = fusedLocationClient.i;
            e.g.a.c.d.j.h.a apiKey = fusedLocationClient.h;
            o0 call = new o0<>(0, request, taskSource, apiKey);
            Handler handler = apiManager.s;
            handler.sendMessage(handler.obtainMessage(4, new b0(call, apiManager.n.get(), fusedLocationClient)));
            d0 task = taskSource.a;
            if (task != null) {
                BestLocationCallback listener = new BestLocationCallback(this);
                task.c(i_2.a, listener);
            }
        }
    }

    public final void saveLocation(Location location) {
        AppPrefs appPrefs = getPrefs();
        String valueOf = String.valueOf(location.getLatitude());
        appPrefs.getPreferences().putString("userLastLocationLatitude", valueOf == null ? "" : valueOf);
        AppPrefs appPrefs2 = getPrefs();
        String valueOf2 = String.valueOf(location.getLongitude());
        appPrefs2.getPreferences().putString("userLastLocationLongitude", valueOf2 != null ? valueOf2 : "");
        if (!TextUtils.isEmpty(getPrefs().getAccessToken())) {
            LocationRepository locationRepository = this.vpnLocationHelper;
            if (locationRepository != null) {
                locationRepository.refreshLocations(true);
            } else {
                Intrinsics.k("vpnLocationHelper");
                throw null;
            }
        }
        startActivity(AppUtils.Helpers.createLaunchIntent(this, getPrefs()));
        finish();
    }

    public final void skipLocation() {
        getPrefs().getPreferences().putString("userLastLocationLatitude", "");
        getPrefs().getPreferences().putString("userLastLocationLongitude", "");
        startActivity(AppUtils.Helpers.createLaunchIntent(this, getPrefs()));
        finish();
    }

    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs == null) {
            Intrinsics.k("prefs");
            throw null;
        }
        return appPrefs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            if (resultCode != -1) {
                skipLocation();
            } else {
                requestLastLocation();
            }
        }
    }
}
