/*
 * Provider that builds a fresh TokenAuthenticator on each get(), pulling prefs and context from
 * their providers at that moment.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;
import app.network.RefreshTokenService;
import com.melnetec.vpn.auth.TokenAuthenticator;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class CacheFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<AppPrefs> prefsProvider;
    public final Provider<RefreshTokenService> tokenServiceProvider;
    public final Provider<Context> contextProvider;

    public CacheFactory(HttpClientFactory module, Provider<AppPrefs> prefsProvider,
            Provider<RefreshTokenService> tokenServiceProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
        this.tokenServiceProvider = tokenServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Throws NullPointerException when the module is null, even though get() uses nothing else
        // from it.
        Objects.requireNonNull(this.module);
        // DoubleCheck.lazy defers creating RefreshTokenService until the authenticator first asks
        // for it, then reuses that one instance.
        return new TokenAuthenticator(this.prefsProvider.get(), DoubleCheck.lazy(this.tokenServiceProvider),
                this.contextProvider.get());
    }
}
