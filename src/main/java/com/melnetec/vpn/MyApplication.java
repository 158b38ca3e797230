package com.melnetec.vpn;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.data.AppPrefs;
import app.di.AppComponent;
import app.di.ComponentMarker;
import app.di.HttpClientFactory;
import app.network.ApiRepository;
import app.vpn.connection.VpnManager;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static final Companion Companion = new Companion();

    public static MyApplication instance;

    public static boolean isADMAvailable;

    public ComponentMarker component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this app from here on. Before onCreate it returns
        // null.
        instance = this;
        // Class.forName probes for the ADM classes. Where they are absent, isADMAvailable is false
        // and ADM is never constructed.
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            // the ADM classes are Amazon's; the stand-in compiled into the app says whether this device is one
            isADMAvailable = new com.amazon.device.messaging.ADM(this).isSupported();
        } catch (ClassNotFoundException e) {
            isADMAvailable = false;
        }
        // getBaseUrl and the getters below read this component, so they must not run before this
        // line.
        component = new AppComponent(new HttpClientFactory(), new AppComponent.Builder());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** The saved working API address ("endpoint"), else the primary one. */
    public static String getBaseUrl() {
        String endpoint = instance == null ? null
                : ((AppComponent) instance.component).settings.get().getPrefs().getString("endpoint", null);
        // An empty saved endpoint counts as unset.
        return endpoint == null || endpoint.isEmpty() ? apiAddress("https://client.service.example/api/") : endpoint;
    }

    /**
     * The API addresses named in the code, or, where the setting melnetec.api (a system property,
     * e.g. http://127.0.0.1:8085/) is given, the same address under that server: https://HOST/api/
     * becomes http://127.0.0.1:8085/HOST/api/.
     */
    public static String apiAddress(String url) {
        String base = System.getProperty("melnetec.api");
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base + url.replaceFirst("^https?://", "");
    }

    public ComponentMarker getComponent() {
        return component;
    }

    public VpnManager getMStatusHelper() {
        return ((AppComponent) component).vpnManager.get();
    }

    public ApiRepository getApiManager() {
        return ((AppComponent) component).apiRepository.get();
    }

    /** Alexa's packages, which stay outside the tunnel on Amazon devices. */
    public List<String> loadAlexaInstalledApplications() {
        List<String> packages = new ArrayList<>();
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            // Case-insensitive match anywhere in the package name.
            if (info.packageName.toLowerCase().contains("alexa")) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }

    public static final class Companion {

        public MyApplication getInstance() {
            return instance;
        }

        public String getBaseUrl() {
            return MyApplication.getBaseUrl();
        }

        public Context getContext() {
            return instance;
        }

        public Context b() {
            return instance;
        }
    }
}
