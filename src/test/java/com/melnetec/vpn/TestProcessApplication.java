package com.melnetec.vpn;

/** The app as each test starts it (robolectric.properties): a new process, so what an earlier test left running ends first. */
public class TestProcessApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Comes first, so nothing an earlier test left running can touch the new app.
        AppDriver.endEarlierProcess();
        // Android creates the manifest's providers as the process starts; Robolectric does when one is first queried,
        // which a thread of the earlier process may do with the earlier app (its settings: a signed-in token, a Connect to location)
        org.robolectric.Robolectric.setupContentProvider(com.treefrogapps.multipreferences.MultiProvider.class, com.treefrogapps.multipreferences.MultiProvider.AUTHORITY);
        // the start command's -Dtv=amazon: an Amazon TV, which has ADM
        if ("amazon".equals(System.getProperty("tv"))) {
            // Set before super.onCreate(), so the app already sees the Amazon manufacturer while
            // it starts.
            org.robolectric.shadows.ShadowBuild.setManufacturer("Amazon");
        }
        super.onCreate();
    }
}
