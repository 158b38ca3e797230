package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ids.ViewIds;

import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.PhoneChooseLocationActivity;
import com.melnetec.vpn.activity.tablet.SettingsTabletActivity;
import com.melnetec.vpn.model.response.LocationCountryItem;
import com.melnetec.vpn.model.response.LocationDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {

    private static AppPrefs prefs() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).settings.get();
    }

    /** J3: OK + permission granted stores the device's last location (platform stand-in where Play services are missing). */
    @Test
    public void grantedPermissionStoresTheLastLocation() {
        AppDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        BestLocationFinderActivity activity = Robolectric.buildActivity(BestLocationFinderActivity.class).setup().get();
        activity.findViewById(ViewIds.okButton).performClick();
        activity.onRequestPermissionsResult(1001,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0, 0});

        assertEquals("52.5", prefs().getUserLastLocationLatitude());
        assertEquals("13.25", prefs().getUserLastLocationLongitude());
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** J3: "No" stores no location and goes on. */
    @Test
    public void noStoresNoLocation() {
        AppDriver.server();
        BestLocationFinderActivity activity = Robolectric.buildActivity(BestLocationFinderActivity.class).setup().get();
        activity.findViewById(ViewIds.noLayout).performClick();

        assertEquals("", prefs().getUserLastLocationLatitude());
        assertEquals("", prefs().getUserLastLocationLongitude());
        assertTrue(activity.isFinishing());
    }

    /** J21: the phone sheet lists the locations; the chosen key comes back as EXTRA_LOCATION_KEY and is kept as recent. */
    @Test
    public void chosenLocationComesBackAndIsRecent() {
        AppDriver driver = new AppDriver();
        AppDriver.server();
        // the repository as v2/locations fills it
        ((AppComponent) MyApplication.getInstance().getComponent()).errorHandler.get().locations = java.util.Arrays.asList(
                new LocationDataItem("uk-london", "United Kingdom - London", "London", "uk-lon.vpn.example",
                        new LocationCountryItem("United Kingdom", "GB"), 0, 940F, 0F, 51.5, -0.12, true, true),
                new LocationDataItem("de-frankfurt", "Germany - Frankfurt", "Frankfurt", "de-fra.vpn.example",
                        new LocationCountryItem("Germany", "DE"), 0, 700F, 0F, 50.1, 8.68, true, true));
        Intent intent = new Intent(driver.app, PhoneChooseLocationActivity.class)
                .putExtra("EXTRA_LOCATION_KEY", "").putExtra("EXTRA_LOCATION_TYPE", 100);
        driver.open(intent);
        Activity activity = driver.current;
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        View item = null;
        for (int i = 0; i < 100 && item == null; i++) {
            driver.settle(100);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount() && item == null; c++) {
                item = list.getChildAt(c).findViewById(ViewIds.itemLayout);
            }
        }
        assertNotNull("no location listed: " + driver.screen(), item);

        // search: the title filter leaves Frankfurt alone
        driver.type(ViewIds.searchEditText, "Frank");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(ViewIds.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String key = shadowOf(activity).getResultIntent().getStringExtra("EXTRA_LOCATION_KEY");
        assertEquals("de-frankfurt", key);
        assertTrue(prefs().getRecentLocationKeys().contains(key));
    }

    /** J34: the tablet settings tabs switch the fragment shown in settingsLayout. */
    @Test
    public void tabletSettingsTabsSwitchFragments() {
        AppDriver.server();
        SettingsTabletActivity activity = Robolectric.buildActivity(SettingsTabletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GENERAL_TAG"));
        activity.findViewById(ViewIds.networkLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NETWORK_TAG").isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("GENERAL_TAG").isVisible());
        assertEquals(5, activity.settingsViewModel.position);
    }
}
