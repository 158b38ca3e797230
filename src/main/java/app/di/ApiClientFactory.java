/*
 * Supplies an OkHttpClient to the injection graph. It takes a Context, AppPrefs and
 * TokenAuthenticator from their providers and hands them to the module's createHttpClient. Every
 * get call asks all three providers again and builds through the module, so whether callers share
 * one client depends on how the providers and the module are scoped.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;
import com.melnetec.vpn.auth.TokenAuthenticator;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<TokenAuthenticator> cacheProvider;

    public ApiClientFactory(HttpClientFactory module, Provider<Context> contextProvider, Provider<AppPrefs> prefsProvider,
            Provider<TokenAuthenticator> cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        OkHttpClient client = this.module.createHttpClient(this.contextProvider.get(), this.prefsProvider.get(),
                this.cacheProvider.get());
        // If the module returns null, this throws a NullPointerException here, so a null client
        // never reaches the classes that depend on it.
        Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
