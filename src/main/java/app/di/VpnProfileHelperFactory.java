/*
 * Assembles a new VpnProfileHelper on each get call from the Context, AppPrefs and ApiRepository
 * that the three providers return at that moment.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;
import app.data.VpnProfileHelper;
import app.network.ApiRepository;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class VpnProfileHelperFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<ApiRepository> networkManagerProvider;

    public VpnProfileHelperFactory(HttpClientFactory module, Provider<Context> contextProvider,
            Provider<AppPrefs> prefsProvider, Provider<ApiRepository> networkManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        // All three providers are queried before any check, so a provider whose get throws fails
        // first, ahead of the null checks.
        Context context = this.contextProvider.get();
        AppPrefs prefs = this.prefsProvider.get();
        ApiRepository networkManager = this.networkManagerProvider.get();
        // The module is only null-checked; each dependency is then checked by name in the order
        // context, prefs, networkManager, so the error names the first null one.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(networkManager, "networkManager");
        VpnProfileHelper helper = new VpnProfileHelper(context, prefs, networkManager);
        return helper;
    }
}
