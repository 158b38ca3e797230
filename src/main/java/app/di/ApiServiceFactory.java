/*
 * Builds the API service on each get call by asking the provider for an OkHttpClient and handing
 * it to the module's createApiService.
 */
package app.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<OkHttpClient> httpClientProvider;

    public ApiServiceFactory(HttpClientFactory module, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Object get() {
        return this.module.createApiService(this.httpClientProvider.get());
    }
}
