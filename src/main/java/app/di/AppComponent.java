package app.di;

import android.content.Context;

import com.melnetec.vpn.auth.TokenAuthenticator;
import app.vpn.connection.VpnManager;
import app.data.AccountRepository;
import app.data.AppPrefs;
import app.data.LocationRepository;
import app.data.NetworkMonitor;
import app.vpn.core.data.NotificationHelper;
import app.data.StringHolder;
import app.data.VpnProfileHelper;
import app.network.ApiRepository;
import app.network.ApiService;
import app.network.RefreshTokenService;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class AppComponent implements ComponentMarker {

    public l.a.a<Context> context;

    public l.a.a<AppPrefs> settings;

    public l.a.a<OkHttpClient> okHttpClient;

    public l.a.a<RefreshTokenService> dataStore;

    public l.a.a<TokenAuthenticator> apiService;

    public l.a.a<ApiService> cacheManager;

    public l.a.a<ApiRepository> userRepository;

    public l.a.a<NetworkMonitor> configProvider;

    public l.a.a<VpnProfileHelper> subscriptionRepository;

    public l.a.a<VpnManager> viewModelFactory;

    public l.a.a<LocationRepository> errorHandler;

    public l.a.a<NotificationHelper> localStore;

    public l.a.a<AccountRepository> tokenRepository;

    public l.a.a<StringHolder> networkMonitor;

    public final HttpClientFactory appModule;

    public AppComponent(HttpClientFactory appModule, Builder builder) {
        this.appModule = appModule;
        l.a.a provider = new ApplicationFactory(appModule);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.context = provider;
        provider = new PrefsFactory(appModule, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.settings = provider;
        // The client is bound later, since the providers it depends on need it first
        h.c.a delegate = new h.c.a<>();
        this.okHttpClient = delegate;
        provider = new RetrofitTokenServiceFactory(appModule, delegate);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.dataStore = provider;
        provider = new CacheFactory(appModule, this.settings, provider, this.context);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.apiService = provider;
        provider = new ApiClientFactory(appModule, this.context, this.settings, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        h.c.a okHttpDelegate = (h.c.a) this.okHttpClient;
        if (okHttpDelegate.a != null) {
            throw new IllegalStateException();
        }
        okHttpDelegate.a = provider;
        provider = new HttpClientFactory2(appModule, this.okHttpClient);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.cacheManager = provider;
        provider = new NetworkManagerFactory(appModule, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.userRepository = provider;
        this.configProvider = new ConnectivityHelperFactory(appModule, this.context);
        provider = new VpnProfileHelperFactory2(appModule, this.context, this.settings, this.userRepository);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.subscriptionRepository = provider;
        provider = new VpnStatusServiceFactory(appModule, this.context, this.configProvider, this.settings, this.userRepository, this.okHttpClient, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.viewModelFactory = provider;
        provider = new VpnStatusHelperFactory(appModule, this.userRepository, this.settings, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.errorHandler = provider;
        provider = new NotificationHelperFactory(appModule, this.context, this.settings);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.localStore = provider;
        provider = new NetworkManagerStatusFactory(appModule, this.userRepository, this.settings, provider);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.tokenRepository = provider;
        provider = new PrefsStoreFactory(appModule);
        if (!(provider instanceof h.c.b)) {
            provider = new h.c.b<>(provider);
        }
        this.networkMonitor = provider;
    }

    public final NetworkMonitor provideConfig() {
        HttpClientFactory httpClientFactory = this.appModule;
        Context context = this.context.get();
        Objects.requireNonNull(httpClientFactory);
        m.r.c.j_2.e(context, "context");
        return new NetworkMonitor(context);
    }
}
