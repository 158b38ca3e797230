/*
 * Runs a screen that asks for the device's location and then opens the next screen. onCreate gets
 * the preferences and location repository from the application component, attaches the button
 * listeners and creates the fused location client. The permission result picks a path: the
 * platform LocationManager when Google Play services are unavailable, a location-settings check
 * through GpsEnabler when they are available, or skipLocation when permission is refused.
 * saveLocation and skipLocation both write the latitude and longitude preferences, start the
 * launch intent and finish this activity.
 */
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import android.location.LocationManager;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class BestLocationFinderActivity extends AppCompatActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Assigned in onCreate; read through getPrefs, which throws if it is still unset.
     */
    public AppPrefs prefs;
    /**
     * Used only by saveLocation, and only when an access token is stored.
     */
    public LocationRepository vpnLocationHelper;
    /**
     * Created at the end of onCreate; requestLastLocation does nothing while this is null.
     */
    public FusedLocationProviderClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_location_finder);
        // Must run before any handler that calls getPrefs or saveLocation, because both fields are
        // read without re-fetching.
        AppComponent component = (AppComponent) MyApplication.Companion.getInstance().getComponent();
        this.prefs = component.settings.get();
        this.vpnLocationHelper = component.locationRepository.get();
        ((CustomButton) findViewById(ViewIds.okButton))
                .setOnClickListener(new BestLocationPermissionListener(this));
        ((FrameLayout) findViewById(ViewIds.noLayout))
                .setOnClickListener(new BestLocationSearchClickListener(this));
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled; any other code is passed to super and otherwise
        // ignored.
        if (requestCode == 1001) {
            // Guards grantResults[0]: an empty array would otherwise throw on indexing, and here
            // it falls through to skipLocation.
            boolean isEmpty = true;
            if (grantResults.length != 0) {
                isEmpty = false;
            }
            // The grant result 0 is PERMISSION_GRANTED; without Play services the fused client
            // cannot answer, so the platform providers are read instead.
            if (!isEmpty && grantResults[0] == 0 && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
                requestPlatformLocation();
                return;
            }
            if (!isEmpty && grantResults[0] == 0) {
                // Mode 0 calls requestLastLocation when the settings check succeeds; mode 1 calls
                // skipLocation and goes to the failure listener together with the enabler.
                GpsEnabler gpsEnabler = new GpsEnabler(this);
                LocationResultAction onSuccess = new LocationResultAction(0, this);
                LocationResultAction onFailure = new LocationResultAction(1, this);
                Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
                Intrinsics.checkNotNullParameter(onFailure, "onFailure");
                Task<LocationSettingsResponse> task = gpsEnabler.settingsClient.checkLocationSettings(gpsEnabler.settingsRequest);
                // Registering with an Activity makes the Task API drop these listeners when the
                // activity stops.
                Activity activity = (Activity) gpsEnabler.context;
                SuccessCallback successCallback = new SuccessCallback(onSuccess);
                task.addOnSuccessListener(activity, successCallback);
                Activity failureActivity = (Activity) gpsEnabler.context;
                LocationSettingsFailureListener failureCallback = new LocationSettingsFailureListener(gpsEnabler, onFailure);
                task.addOnFailureListener(failureActivity, failureCallback);
                return;
            }
            // Permission refused or the result is empty: coordinates are cleared and the next
            // screen opens.
            skipLocation();
        }
    }

    /**
     * The result is handled by BestLocationCallback; if the client or task is null, no callback is
     * registered and this screen stays open.
     */
    public final void requestLastLocation() {
        FusedLocationProviderClient fusedLocationClient = this.locationClient;
        if (fusedLocationClient != null) {
            Task<Location> task = fusedLocationClient.getLastLocation();
            if (task != null) {
                BestLocationCallback listener = new BestLocationCallback(this);
                task.addOnCompleteListener(listener);
            }
        }
    }

    // Stand-in where Google Play services are missing (e.g. under Robolectric): the platform's newest last known location
    public final void requestPlatformLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are checked, and the fix with the largest time is kept. For
        // example, gps at 1000 ms and network at 2000 ms yields network; on a tie, the first
        // provider seen wins because the test is strictly greater.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // No enabled provider has a cached fix.
        if (location == null) {
            skipLocation();
        } else {
            saveLocation(location);
        }
    }

    /**
     * Coordinates are stored as decimal strings, e.g. latitude 52.52 becomes "52.52".
     */
    public final void saveLocation(Location location) {
        AppPrefs appPrefs = getPrefs();
        String valueOf = String.valueOf(location.getLatitude());
        appPrefs.getPreferences().putString("userLastLocationLatitude", valueOf == null ? "" : valueOf);
        AppPrefs appPrefs2 = getPrefs();
        String valueOf2 = String.valueOf(location.getLongitude());
        appPrefs2.getPreferences().putString("userLastLocationLongitude", valueOf2 != null ? valueOf2 : "");
        // The repository refresh is requested only when a non-empty access token is saved; either
        // way the launch intent follows.
        if (!TextUtils.isEmpty(getPrefs().getAccessToken())) {
            LocationRepository locationRepository = this.vpnLocationHelper;
            if (locationRepository != null) {
                locationRepository.refreshLocations(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vpnLocationHelper");
                throw null;
            }
        }
        // finish removes this screen, so Back does not return to it.
        startActivity(AppUtils.Helpers.createLaunchIntent(this, getPrefs()));
        finish();
    }

    /**
     * Writing empty strings clears any coordinates saved on an earlier run instead of leaving them
     * in place.
     */
    public final void skipLocation() {
        getPrefs().getPreferences().putString("userLastLocationLatitude", "");
        getPrefs().getPreferences().putString("userLastLocationLongitude", "");
        startActivity(AppUtils.Helpers.createLaunchIntent(this, getPrefs()));
        finish();
    }

    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = this.prefs;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return appPrefs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1000 with result -1 (RESULT_OK) fetches the last location; any other
        // result, including cancel, skips.
        if (requestCode == 1000) {
            if (resultCode != -1) {
                skipLocation();
            } else {
                requestLastLocation();
            }
        }
    }
}
