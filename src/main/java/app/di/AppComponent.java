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

    public Provider<RefreshTokenService> dataStore;

    public Provider<TokenAuthenticator> apiService;

    public Provider<ApiService> cacheManager;

    public Provider<ApiRepository> userRepository;

    public Provider<NetworkMonitor> configProvider;

    public Provider<VpnProfileHelper> subscriptionRepository;

    public Provider<VpnManager> viewModelFactory;

    public Provider<LocationRepository> errorHandler;

    public Provider<NotificationHelper> localStore;

    public Provider<AccountRepository> tokenRepository;

    public Provider<StringHolder> networkMonitor;

    public final HttpClientFactory appModule;

    public AppComponent(HttpClientFactory appModule, Builder builder) {
        this.appModule = appModule;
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
        provider = new RetrofitTokenServiceFactory(appModule, delegate);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.dataStore = provider;
        provider = new CacheFactory(appModule, this.settings, provider, this.context);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.apiService = provider;
        provider = new ApiClientFactory(appModule, this.context, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        DelegateFactory.setDelegate(this.okHttpClient, provider);
        provider = new ApiServiceFactory(appModule, this.okHttpClient);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.cacheManager = provider;
        provider = new NetworkManagerFactory(appModule, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.userRepository = provider;
        this.configProvider = new ConnectivityHelperFactory(appModule, this.context);
        provider = new VpnProfileHelperFactory(appModule, this.context, this.settings, this.userRepository);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.subscriptionRepository = provider;
        provider = new VpnStatusServiceFactory(appModule, this.context, this.configProvider, this.settings, this.userRepository, this.okHttpClient, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.viewModelFactory = provider;
        provider = new VpnStatusHelperFactory(appModule, this.userRepository, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.errorHandler = provider;
        provider = new NotificationHelperFactory(appModule, this.context, this.settings);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.localStore = provider;
        provider = new NetworkManagerStatusFactory(appModule, this.userRepository, this.settings, provider);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.tokenRepository = provider;
        provider = new StringHolderFactory(appModule);
        if (!(provider instanceof DoubleCheck)) {
            provider = DoubleCheck.provider(provider);
        }
        this.networkMonitor = provider;
    }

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
