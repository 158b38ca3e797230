/*
 * Runs the app under the sw600dp qualifier so it picks its tablet activities. One test signs in
 * from the launcher and walks to the tablet main screen and the help acknowledgements. The other
 * builds the tablet settings activity directly. It clicks each tab in turn and finds the visible
 * fragment of the matching class. It checks that the view model's position follows the tab, and
 * that a switch toggled on some tabs is written to AppPrefs.
 */
package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.ui.screens.AccountFragment;
import app.ui.screens.AutoConnectFragment;
import app.ui.screens.GeneralSettingsFragment;
import app.ui.screens.HelpFragment;
import app.ui.screens.NetworkSettingsFragment;
import app.ui.screens.PrivacySettingsFragment;
import app.ui.screens.ProtocolSettingsFragment;

import com.melnetec.v2.R;
import com.melnetec.vpn.activity.tablet.FreeTrialTabletActivity;
import com.melnetec.vpn.activity.tablet.MainTabletActivity;
import com.melnetec.vpn.activity.tablet.SettingsTabletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Started as a tablet (sw600dp: device_type 1) the app uses its tablet screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletTest {

    /**
     * Reads the settings through the application component, the same instance the fragments write
     * to.
     */
    private static AppPrefs prefs() {
        return ((AppComponent) MyApplication.getInstance().getComponent()).settings.get();
    }

    /** The launcher leads a tablet to the tablet free-trial screen and, once signed in, the tablet main screen. */
    @Test
    public void tabletStartReachesTheTabletMainScreen() {
        AppDriver driver = LocationChoiceTest.signIn("tablet@vpn.example");
        // History index 1 is the screen after the launcher's splash, so the tablet free-trial
        // screen must come straight after it.
        assertTrue(driver.history.get(1) instanceof FreeTrialTabletActivity);
        LocationChoiceTest.toMain(driver.click(R.id.noLayout));
        assertTrue(driver.screen(), driver.current instanceof MainTabletActivity);
        // Tablet: Settings -> Help -> Acknowledgements shows its title and list
        driver.click(R.id.menuLayout).click(R.id.helpLayout).tap(driver.app.getString(R.string.help_acknowledgements));
        assertTrue(driver.screen(), driver.screen().contains("Acknowledgements\n  Acknowledgements This app uses open source software"));
    }

    /** Tablet: each tab shows its screen in settingsLayout, and a setting changed there is stored. */
    @Test
    public void eachSettingsTabOpensItsScreen() {
        AppDriver.server();
        SettingsTabletActivity activity = Robolectric.buildActivity(SettingsTabletActivity.class).setup().get();
        // tabs and screens are parallel arrays: index i pairs a tab with its fragment class, and
        // the loop also expects settingsViewModel.position to equal i. Reordering one array
        // without the other breaks the test.
        int[] tabs = {R.id.generalLayout, R.id.autoConnectLayout, R.id.privacyLayout, R.id.protocolLayout,
                R.id.accountLayout, R.id.networkLayout, R.id.helpLayout};
        Class<?>[] screens = {GeneralSettingsFragment.class, AutoConnectFragment.class, PrivacySettingsFragment.class,
                ProtocolSettingsFragment.class, AccountFragment.class, NetworkSettingsFragment.class, HelpFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment transactions run on the main looper, so it is drained before the fragment
            // list is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            // Earlier tabs' fragments may still be in the manager, only hidden. The match must
            // therefore be visible, have a view and be of the expected class; if several match,
            // the last one wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden() && fragment.getView() != null && screens[i].isInstance(fragment)) {
                    shown = fragment;
                }
            }
            assertTrue("tab " + i, shown != null && shown.getView().isShown());
            assertEquals(i, activity.settingsViewModel.position);
            if (i == 0) {
                // The haptic setting defaults to true when absent, so one click must store false.
                shown.getView().findViewById(R.id.hapticSwitch).performClick();
                assertFalse(prefs().getPrefs().getBoolean("isHapticFeedbackOn", true));
            } else if (i == 2) {
                shown.getView().findViewById(R.id.vpnKillSwitch).performClick();
                assertTrue(prefs().isVpnKillOn());
            } else if (i == 3) {
                shown.getView().findViewById(R.id.wireGuardLayout).performClick();
                // The looper is drained again after this click, before the stored protocol type is
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(3, prefs().getCurrentProtocolType());
            }
        }
    }
}
