/*
 * Builds an AccountRepository from an ApiRepository, AppPrefs and NotificationHelper, each fetched
 * from its own provider on every get call. All three providers are called first, and only then are
 * the module and each value checked for null. So every provider runs even when a later check
 * fails. A fresh AccountRepository comes back each time, and sharing one depends on how this
 * provider is scoped.
 */
package app.di;

import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.NotificationHelper;
import app.network.ApiRepository;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkManagerStatusFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<ApiRepository> networkManagerProvider;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<NotificationHelper> notificationHelperProvider;

    public NetworkManagerStatusFactory(HttpClientFactory module, Provider<ApiRepository> networkManagerProvider,
            Provider<AppPrefs> prefsProvider, Provider<NotificationHelper> notificationHelperProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.prefsProvider = prefsProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        ApiRepository networkManager = this.networkManagerProvider.get();
        AppPrefs prefs = this.prefsProvider.get();
        NotificationHelper notificationHelper = this.notificationHelperProvider.get();
        Objects.requireNonNull(module);
        // Each check throws with the parameter name as its message, so a failure names the
        // dependency that was null.
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
        AccountRepository repository = new AccountRepository(networkManager, prefs, notificationHelper);
        return repository;
    }
}
