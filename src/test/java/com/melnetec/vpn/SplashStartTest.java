package com.melnetec.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ids.ViewIds;

import com.melnetec.vpn.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /** Android creates MyApplication, then the launcher activity shows the splash. */
    @Test
    public void appStartsAtTheSplash() {
        // Called only for its side effect, before anything in the app runs; the returned server is
        // dropped.
        AppDriver.server();
        AppDriver.bindServices(RuntimeEnvironment.getApplication());
        assertTrue(MyApplication.getInstance() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.animationView).getVisibility());
    }
}
