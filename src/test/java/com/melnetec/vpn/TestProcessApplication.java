package com.melnetec.vpn;

/** The app as each test starts it (robolectric.properties): a new process, so what an earlier test left running ends first. */
public class TestProcessApplication extends MyApplication {
    @Override
    public void onCreate() {
        AppDriver.endEarlierProcess();
        // the start command's -Dtv=amazon: an Amazon TV, which has ADM
        if ("amazon".equals(System.getProperty("tv"))) {
            org.robolectric.shadows.ShadowBuild.setManufacturer("Amazon");
        }
        super.onCreate();
    }
}
