/*
 * Builds a LocationRepository from an ApiRepository, AppPrefs and VpnManager, all fetched from
 * their providers before any null check runs. Each get call returns a new repository. The module
 * is null-checked but otherwise unused.
 */
package app.di;

import app.data.AppPrefs;
import app.data.LocationRepository;
import app.network.ApiRepository;
import app.vpn.connection.VpnManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class VpnStatusHelperFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<ApiRepository> networkManagerProvider;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<VpnManager> statusHelperProvider;

    public VpnStatusHelperFactory(HttpClientFactory module, Provider<ApiRepository> networkManagerProvider,
            Provider<AppPrefs> prefsProvider, Provider<VpnManager> statusHelperProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.prefsProvider = prefsProvider;
        this.statusHelperProvider = statusHelperProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        ApiRepository networkManager = this.networkManagerProvider.get();
        AppPrefs prefs = this.prefsProvider.get();
        VpnManager statusHelper = this.statusHelperProvider.get();
        Objects.requireNonNull(module);
        // Checks run in constructor-argument order, so when several values are null the message
        // names networkManager first.
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(statusHelper, "statusHelper");
        LocationRepository repository = new LocationRepository(networkManager, prefs, statusHelper);
        return repository;
    }
}
