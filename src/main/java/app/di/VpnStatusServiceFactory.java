/*
 * Assembles a VpnManager from six dependencies: a Context, NetworkMonitor, AppPrefs,
 * ApiRepository, OkHttpClient and VpnProfileHelper. get fetches all six from their providers,
 * null-checks the module, then checks each value in the same order and passes them to the
 * constructor in that order. A new VpnManager is built on every call, so whether one instance is
 * shared depends on how the provider wrapping this factory is scoped.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;
import app.data.NetworkMonitor;
import app.data.VpnProfileHelper;
import app.network.ApiRepository;
import app.vpn.connection.VpnManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class VpnStatusServiceFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<NetworkMonitor> connectivityHelperProvider;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<ApiRepository> networkManagerProvider;
    public final Provider<OkHttpClient> httpClientProvider;
    public final Provider<VpnProfileHelper> vpnProfileHelperProvider;

    public VpnStatusServiceFactory(HttpClientFactory module, Provider<Context> contextProvider,
            Provider<NetworkMonitor> connectivityHelperProvider, Provider<AppPrefs> prefsProvider,
            Provider<ApiRepository> networkManagerProvider, Provider<OkHttpClient> httpClientProvider,
            Provider<VpnProfileHelper> vpnProfileHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.connectivityHelperProvider = connectivityHelperProvider;
        this.prefsProvider = prefsProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.httpClientProvider = httpClientProvider;
        this.vpnProfileHelperProvider = vpnProfileHelperProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        // All six providers are resolved before any check, so every dependency is fully built even
        // if a later one turns out to be null.
        Context context = this.contextProvider.get();
        NetworkMonitor connectivityHelper = this.connectivityHelperProvider.get();
        AppPrefs prefs = this.prefsProvider.get();
        ApiRepository networkManager = this.networkManagerProvider.get();
        OkHttpClient httpClient = this.httpClientProvider.get();
        VpnProfileHelper vpnProfileHelper = this.vpnProfileHelperProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(vpnProfileHelper, "vpnProfileHelper");
        // All six argument types differ, so passing them in the wrong order fails to compile
        // instead of silently swapping two dependencies.
        VpnManager manager = new VpnManager(context, connectivityHelper, prefs, networkManager, httpClient, vpnProfileHelper);
        return manager;
    }
}
