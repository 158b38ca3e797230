/*
 * Exercises the app's location features under Robolectric, with the VPN builder and tun descriptor
 * replaced by shadow classes. signIn creates an account with a purchase on the server from
 * AppDriver.server(), grants VPN permission and logs in through the UI, and toMain then answers
 * the next question and waits for the repository's best locations. The UI tests cover the best
 * location from a GPS fix, the chooser list and its search, launcher shortcuts, and disk caches
 * while the server is marked down. The last two tests skip the UI: they fill LocationRepository
 * with items from place, set the protocol type preference, and read the list view model or the
 * repository's keys.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.di.AppComponent;
import app.viewmodel.LocationListViewModel;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.BestLocationFinderActivity;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.activity.PhoneChooseLocationActivity;
import com.melnetec.vpn.model.response.ChooseLocationDataItem;
import com.melnetec.vpn.model.response.LocationCountryItem;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.shadows.ShadowTunDescriptor;
import com.melnetec.vpn.shadows.ShadowVpnServiceBuilder;
import com.melnetec.vpn.wifi.list.HeaderItem;
import com.melnetec.vpn.wifi.list.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Best location, choosing and searching, the location data and its rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowTunDescriptor.class})
public class LocationChoiceTest {

    // The tests reach the repository, settings and VPN manager through this component, calling
    // get() on each member.
    private static AppComponent component() {
        return (AppComponent) MyApplication.getInstance().getComponent();
    }

    /** An active account signed in through the login screen; ends on the best-location question. */
    static AppDriver signIn(String email) {
        // The password must match the one typed into passEditText below, or the sign-in cannot
        // reach the next screen.
        AppDriver.server().state().createAccount(email, "Secret-123!");
        // The purchase token is built from the email, so each account gets a different token.
        AppDriver.server().state().recordPurchase(email, "12_months_v3", "token-" + email);
        ShadowVpnService.setPrepareResult(null); // the VPN permission was granted
        AppDriver driver = new AppDriver().launch();
        driver.click(R.id.logInLayout).type(R.id.loginEditText, email).type(R.id.passEditText, "Secret-123!")
                .click(R.id.signInButton);
        // Returns only once BestLocationFinderActivity is current, so callers start on the
        // location question.
        return driver.until(BestLocationFinderActivity.class, 8000);
    }

    /** Answers "help improve" and waits for the main screen with the best locations loaded. */
    static AppDriver toMain(AppDriver driver) {
        // Most callers have already clicked noLayout once to decline location, so this second
        // click on the same id answers the following question.
        driver.click(R.id.noLayout).until(MainActivity.class, 5000);
        // Reaching MainActivity is not enough, because cachedLocations stays null until the best
        // locations arrive and later checks read its first item.
        return driver.until(() -> component().locationRepository.get().cachedLocations != null, 5000);
    }

    /** Allowing the location with a fix near Frankfurt makes Frankfurt the stand-in's best location. */
    @Test
    public void grantedFixMakesTheNearestServerBest() {
        AppDriver driver = signIn("fix@vpn.example");
        // The fix at latitude 49.9, longitude 8.5 is fed to the shadow LocationManager before the
        // OK click, so a position already exists when the permission is allowed; setTime gives it
        // a current timestamp.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.9);
        fix.setLongitude(8.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // okButton accepts the location question and allow() answers the permission request that
        // follows.
        toMain(driver.click(R.id.okButton).allow());
        assertTrue(driver.screen(), driver.current instanceof MainActivity);
        // The first cached location is the best one, so the nearest server to the fix must come
        // first.
        assertEquals("de-frankfurt", component().locationRepository.get().cachedLocations.get(0).getKey());
    }

    /** Declining stores no position and the stand-in still names a best location, shown on the main screen. */
    @Test
    public void declinedStillGetsABestLocation() {
        AppDriver driver = toMain(signIn("nofix@vpn.example").click(R.id.noLayout));
        // No stored position reads back as an empty latitude string.
        assertEquals("", component().settings.get().getUserLastLocationLatitude());
        LocationRepository repository = component().locationRepository.get();
        assertFalse(repository.cachedLocations.isEmpty());
        // Gives the main screen time to bind the current location before its text is read.
        driver.settle(300);
        assertEquals(repository.getCurrentLocation().getName(),
                ((TextView) driver.current.findViewById(R.id.countryTextView)).getText().toString());
    }

    // A RecyclerView creates child views only after layout, so it is measured and laid out by hand
    // on a 1080 by 4000 area; only rows fitting that height are counted, and children without an
    // itemLayout view are skipped.
    static List<View> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            View item = list.getChildAt(c).findViewById(R.id.itemLayout);
            if (item != null) {
                rows.add(item);
            }
        }
        return rows;
    }

    /** Main screen's location row -> the list; search by name; the pick comes back and Main reconnects there. */
    @Test
    public void chooseFromMainSearchAndReconnect() {
        AppDriver driver = toMain(signIn("choose@vpn.example").click(R.id.noLayout));
        MainActivity main = (MainActivity) driver.current;
        driver.click(R.id.locationLayout);
        Activity chooser = driver.current;
        assertTrue(driver.screen(), chooser instanceof PhoneChooseLocationActivity);
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // At least five selectable rows show that the full list loaded before searching.
        assertTrue(driver.screen(), rows(list).size() >= 5);

        // "zzz" matches no location name and must empty the list, while "Frank" must leave only
        // Frankfurt; settle lets the filter apply before counting.
        driver.type(R.id.searchEditText, "zzz").settle(300);
        assertEquals(0, rows(list).size());
        driver.type(R.id.searchEditText, "Frank").settle(300);
        assertEquals(1, rows(list).size());
        driver.tap("Frankfurt").settle(1000);

        // The chooser hands the pick back as EXTRA_LOCATION_KEY in its result intent and also
        // records it among the recent keys.
        assertEquals("de-frankfurt", shadowOf(chooser).getResultIntent().getStringExtra("EXTRA_LOCATION_KEY"));
        assertTrue(component().settings.get().getRecentLocationKeys().contains("de-frankfurt"));
        // The same MainActivity instance must be current again, showing it received the result
        // rather than being recreated.
        assertEquals(main, driver.current);
        assertEquals("Frankfurt", ((TextView) main.findViewById(R.id.countryTextView)).getText().toString());
        assertEquals("de-frankfurt", main.viewModel.getSelectedLocation().getKey());
    }

    /** The launcher's shortcuts (res/xml/shortcuts.xml): "best location" connects there, "choose location" opens the list. */
    @Test
    public void launcherShortcutsConnectToTheBestOrOpenTheList() {
        // The shortcut is set as a system property only while signing in; clearing it in finally
        // keeps it from reaching later tests even if signedIn throws.
        System.setProperty("shortcut", "best_location");
        AppDriver driver;
        try {
            driver = VpnFlowTest.signedIn("shortcut@vpn.example", true);
        } finally {
            System.clearProperty("shortcut");
        }
        app.vpn.connection.VpnManager manager = component().vpnManager.get();
        // Waits for manager state 2 and then asserts it, so a timeout fails with the screen dump
        // as its message.
        driver.until(() -> manager.getState() == 2, 5000);
        assertEquals(driver.screen(), 2, manager.getState());
        // The best-location shortcut must connect to the first cached location.
        assertEquals(component().locationRepository.get().cachedLocations.get(0).getKey(),
                ((MainActivity) driver.current).viewModel.getSelectedLocation().getKey());
        // A second shortcut, opened on the running app, must bring up the chooser instead of
        // connecting.
        driver.open(driver.shortcut("choose_location")).until(PhoneChooseLocationActivity.class, 5000);
        assertTrue(driver.screen(), driver.current instanceof PhoneChooseLocationActivity);
    }

    /** With the server down, the disk caches of v2/locations and v3/best-location still serve. */
    @Test
    public void diskCachesServeWhenTheServerIsDown() {
        AppDriver driver = toMain(signIn("offline@vpn.example").click(R.id.noLayout));
        LocationRepository repository = component().locationRepository.get();
        // The finally block marks the server up again so a failed assertion does not leave it down
        // for other tests.
        AppDriver.server().markDown(MyApplication.getBaseUrl());
        try {
            // Both fields are cleared so the assertions below can only pass on data that
            // refreshLocations loads again.
            repository.locations = null;
            repository.cachedLocations = null;
            repository.refreshLocations(true);
            // Polls up to 50 times, settling 100 each time, and stops as soon as cachedLocations
            // is filled.
            for (int i = 0; i < 50 && repository.cachedLocations == null; i++) {
                driver.settle(100);
            }
            assertEquals(6, repository.locations.size());
            assertFalse(repository.cachedLocations.isEmpty());
        } finally {
            AppDriver.server().markUp(MyApplication.getBaseUrl());
        }
    }

    // The name shown in lists equals the key, as the expected lists show; download and distance
    // drive the fastest and nearest entries, and the last two flags mark which protocols a server
    // supports.
    private static LocationDataItem place(String key, float download, float distance, boolean wireguard, boolean openvpn) {
        return new LocationDataItem(key, key + " title", key, key + ".vpn.example", new LocationCountryItem("", ""),
                0, download, distance, 0.0, 0.0, wireguard, openvpn);
    }

    /** The list as the user reads it: headers as "#title", locations as their names. */
    private static List<String> listed(LocationListViewModel model, String search) {
        // getValue() is read right after search, so this relies on search publishing its results
        // before it returns.
        model.search(search);
        List<String> out = new ArrayList<>();
        for (ListItem item : model.getSearchResults().getValue().items) {
            out.add(item instanceof HeaderItem ? "#" + ((HeaderItem) item).title : ((ChooseLocationDataItem) item).getData().getName());
        }
        return out;
    }

    /** Rules: fastest and nearest, recent, all; every section and the search keep only the protocol's servers. */
    @Test
    public void listSectionsFollowTheProtocol() {
        // Called only for its side effects before the component is used.
        AppDriver.server();
        AppPrefs prefs = component().settings.get();
        LocationRepository repository = component().locationRepository.get();
        // Worked example for protocol type 1, which tokyo lacks: the fastest of london 940,
        // frankfurt 910 and toronto 950 is toronto, and the nearest of 900, 20 and 6000 is
        // frankfurt, as the first expected list shows.
        repository.locations = Arrays.asList(place("london", 940, 900, true, true), place("frankfurt", 910, 20, true, true),
                place("toronto", 950, 6000, false, true), place("tokyo", 720, 9000, true, false));
        repository.cachedLocations = repository.locations;
        // Toronto as the only recent key fills the Recent section under type 1 and disappears
        // under type 3.
        prefs.setRecentLocationKeys(new java.util.LinkedHashSet<>(Collections.singletonList("toronto")));
        prefs.getPrefs().setInt("currentProtocolType", 1);
        LocationListViewModel model = new LocationListViewModel();
        String best = "#" + driverString(R.string.choose_location_best);
        // The speed and nearest labels follow the location name after a single space.
        String fast = " " + driverString(R.string.best_speed_location);
        String near = " " + driverString(R.string.best_nearest_location);
        String recent = "#" + driverString(R.string.choose_location_recent);
        String all = "#" + driverString(R.string.choose_location_all);
        assertEquals(Arrays.asList(best, "toronto" + fast, "frankfurt" + near, recent, "toronto", all,
                "london", "frankfurt", "toronto"), listed(model, ""));
        // A search for a location without the current protocol yields nothing at all, not even
        // headers.
        assertEquals(Collections.emptyList(), listed(model, "tokyo"));

        prefs.getPrefs().setInt("currentProtocolType", 3); // WireGuard: Toronto (fastest, recent) is left out
        assertEquals(Arrays.asList(best, "frankfurt" + near, all, "london", "frankfurt", "tokyo"), listed(model, ""));
        assertEquals(Collections.singletonList("tokyo"), listed(model, "tokyo"));
    }

    private static String driverString(int id) {
        return MyApplication.getInstance().getString(id);
    }

    /** Rules: a current location without the protocol gives way to the first best one, its server too; the best key's order. */
    @Test
    public void compatibleAndBestLocationKeys() {
        AppDriver.server();
        AppPrefs prefs = component().settings.get();
        LocationRepository repository = component().locationRepository.get();
        // Frankfurt supports both protocols and toronto only the one type 1 accepts, so switching
        // to type 3 must move the current location away from toronto.
        repository.locations = Arrays.asList(place("frankfurt", 910, 20, true, true), place("toronto", 950, 6000, false, true));
        repository.cachedLocations = repository.locations;
        prefs.setCurrentLocationKey("toronto");
        prefs.setCurrentProfileHostname("toronto.vpn.example");
        prefs.getPrefs().setInt("currentProtocolType", 1);
        // Under type 1 toronto stays current because it supports the protocol.
        repository.selectCompatibleLocation();
        assertEquals("toronto", repository.getCurrentLocationKey());
        prefs.getPrefs().setInt("currentProtocolType", 3);
        repository.selectCompatibleLocation();
        assertEquals("frankfurt", repository.getCurrentLocationKey());
        // The hostname follows the new location, taken from place as key plus ".vpn.example".
        assertEquals("frankfurt.vpn.example", prefs.getCurrentProfileHostname()); // the server that a connect asks for

        // Toronto's download of 950 beats frankfurt's 910.
        assertEquals("toronto", repository.getBestLocationKey()); // the fastest
        // Saving frankfurt as the auto-connect location must put it ahead of the fastest one.
        repository.saveAutoConnectLocation(repository.locations.get(0));
        assertEquals("frankfurt", repository.getBestLocationKey()); // the auto-connect choice first
    }
}
