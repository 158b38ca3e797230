/*
 * Supplies a fresh StringHolder on every get() call, after requiring the held HttpClientFactory to
 * be non-null; nothing is cached between calls.
 */
package app.di;

import app.data.StringHolder;

import java.util.Objects;

import javax.inject.Provider;

public final class StringHolderFactory implements Provider {
    public final HttpClientFactory module;

    public StringHolderFactory(HttpClientFactory module) {
        this.module = module;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        Objects.requireNonNull(module);
        StringHolder holder = new StringHolder();
        return holder;
    }
}
