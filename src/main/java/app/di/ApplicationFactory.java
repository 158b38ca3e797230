/*
 * Supplies the app-wide MyApplication instance from its static accessor. The module is held and
 * null-checked but adds nothing to the result.
 */
package app.di;

import com.melnetec.vpn.MyApplication;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    public final HttpClientFactory module;

    public ApplicationFactory(HttpClientFactory module) {
        this.module = module;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        Objects.requireNonNull(module);
        MyApplication application = MyApplication.Companion.getInstance();
        return application;
    }
}
