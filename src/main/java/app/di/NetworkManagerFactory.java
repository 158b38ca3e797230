/*
 * Builds a new ApiRepository around the ApiService from its provider on every get call. The module
 * is only null-checked. A null ApiService fails at the parameter check, before the repository is
 * constructed.
 */
package app.di;

import app.network.ApiRepository;
import app.network.ApiService;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkManagerFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<ApiService> apiServiceProvider;

    public NetworkManagerFactory(HttpClientFactory module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        ApiService apiService = this.apiServiceProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        ApiRepository repository = new ApiRepository(apiService);
        return repository;
    }
}
