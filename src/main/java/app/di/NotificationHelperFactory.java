/*
 * Creates a NotificationHelper from a Context and AppPrefs fetched from their providers, returning
 * a new instance on each get call. The module field is only checked for null and plays no part in
 * the build.
 */
package app.di;

import android.content.Context;

import app.data.AppPrefs;
import app.data.NotificationHelper;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelperFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<AppPrefs> prefsProvider;

    public NotificationHelperFactory(HttpClientFactory module, Provider<Context> contextProvider,
            Provider<AppPrefs> prefsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        Context context = this.contextProvider.get();
        AppPrefs prefs = this.prefsProvider.get();
        Objects.requireNonNull(module);
        // Context is checked before prefs, so when both are null the error names context.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        NotificationHelper helper = new NotificationHelper(context, prefs);
        return helper;
    }
}
