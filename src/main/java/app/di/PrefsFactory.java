/*
 * Wraps the Context from its provider in a new AppPrefs on each get call, and the module is only
 * null-checked. AppPrefs is the type that several other factories in this package take through a
 * provider, so how this provider is scoped decides whether they share one instance.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<Context> contextProvider;

    public PrefsFactory(HttpClientFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        AppPrefs prefs = new AppPrefs(context);
        return prefs;
    }
}
