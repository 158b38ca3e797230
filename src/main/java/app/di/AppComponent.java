/*
 * Wires the app's dependency graph by hand. The constructor builds one Provider per dependency, in
 * dependency order, passing earlier providers into later factories, and stores each one in a
 * public field that callers get() from. Almost every provider is wrapped in DoubleCheck, which
 * makes it a single memoized instance per component. The HTTP client goes through a
 * DelegateFactory to close a cycle with token refresh. provideConfig builds a NetworkMonitor
 * directly instead of going through a field.
 */
package app.di;

import android.content.Context;

import com.melnetec.vpn.auth.TokenAuthenticator;
import app.vpn.connection.VpnManager;
import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.data.NetworkMonitor;
import app.data.NotificationHelper;
import app.data.StringHolder;
import app.data.VpnProfileHelper;
import app.network.ApiRepository;
import app.network.ApiService;
import app.network.RefreshTokenService;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class AppComponent implements ComponentMarker {

    public Provider<Context> context;

    public Provider<AppPrefs> settings;

    public Provider<OkHttpClient> okHttpClient;

    public Provider<RefreshTokenService> refreshTokenService;

    public Provider<TokenAuthenticator> tokenAuthenticator;

    public Provider<ApiService> apiService;

    public Provider<ApiRepository> apiRepository;

    public Provider<NetworkMonitor> networkMonitor;

    public Provider<VpnProfileHelper> vpnProfileHelper;

    public Provider<VpnManager> vpnManager;

    public Provider<LocationRepository> locationRepository;

    public Provider<NotificationHelper> notificationHelper;

    public Provider<AccountRepository> accountRepository;

    public Provider<StringHolder> stringHolder;

    public final HttpClientFactory appModule;

    public AppComponent(HttpClientFactory appModule, Builder builder) {
        this.appModule = appModule;
        // Each step follows one pattern: build a factory, wrap it in DoubleCheck unless it already
        // is one (so get() creates the object once and then returns that same instance), and store
        // it. The local provider is reused, so an argument named provider is always the one stored
        // just before it.
        Provider provider = new ApplicationFactory(appModule);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.context = provider;
        provider = new PrefsFactory(appModule, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.settings = provider;
        // The client is bound later, since the providers it depends on need it first
        DelegateFactory delegate = new DelegateFactory<>();
        this.okHttpClient = delegate;
        // This receives the empty delegate, not a real client, so calling get() through it before
        // setDelegate below runs would fail.
        provider = new RetrofitTokenServiceFactory(appModule, delegate);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.refreshTokenService = provider;
        // Here provider is refreshTokenService, so the authenticator depends on token refresh,
        // which depends on the client.
        provider = new CacheFactory(appModule, this.settings, provider, this.context);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.tokenAuthenticator = provider;
        // The real client is built from the authenticator. setDelegate then binds the placeholder
        // to it, closing the cycle client → authenticator → refresh service → client.
        provider = new ApiClientFactory(appModule, this.context, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        DelegateFactory.setDelegate(this.okHttpClient, provider);
        provider = new ApiServiceFactory(appModule, this.okHttpClient);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.apiService = provider;
        provider = new NetworkManagerFactory(appModule, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.apiRepository = provider;
        // This provider is not wrapped in DoubleCheck, so each get() asks the factory again
        // instead of reusing a cached instance.
        this.networkMonitor = new ConnectivityHelperFactory(appModule, this.context);
        provider = new VpnProfileHelperFactory(appModule, this.context, this.settings, this.apiRepository);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.vpnProfileHelper = provider;
        // The last argument is vpnProfileHelper, which was just stored in provider.
        provider = new VpnStatusServiceFactory(appModule, this.context, this.networkMonitor, this.settings, this.apiRepository, this.okHttpClient, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.vpnManager = provider;
        provider = new VpnStatusHelperFactory(appModule, this.apiRepository, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.locationRepository = provider;
        provider = new NotificationHelperFactory(appModule, this.context, this.settings);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.notificationHelper = provider;
        provider = new NetworkManagerStatusFactory(appModule, this.apiRepository, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.accountRepository = provider;
        provider = new StringHolderFactory(appModule);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.stringHolder = provider;
    }

    /**
     * Bypasses the networkMonitor field and returns a new NetworkMonitor on each call, built from
     * the cached context. The call throws if appModule or context is null.
     */
    public final NetworkMonitor provideConfig() {
        HttpClientFactory httpClientFactory = this.appModule;
        Context context = this.context.get();
        Objects.requireNonNull(httpClientFactory);
        Intrinsics.checkNotNullParameter(context, "context");
        return new NetworkMonitor(context);
    }

    public static final class Builder {
    }
}
