/*
 * Builds a Retrofit client for RefreshTokenService and returns the service it generates. The
 * client uses the base URL from MyApplication and the OkHttpClient from its provider. A new
 * Retrofit instance and a new Gson are made on each get call, and the module is only null-checked.
 */
package app.di;

import app.network.RefreshTokenService;

import com.google.gson.Gson;
import com.melnetec.vpn.MyApplication;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitTokenServiceFactory implements Provider {
    public final HttpClientFactory module;
    public final Provider<OkHttpClient> httpClientProvider;

    public RetrofitTokenServiceFactory(HttpClientFactory module, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Object get() {
        HttpClientFactory module = this.module;
        OkHttpClient httpClient = this.httpClientProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(MyApplication.Companion.getBaseUrl());
        // Scalars is registered before Gson because Retrofit tries converters in order. Plain
        // strings and primitive bodies are taken by the scalars converter, and all other types
        // fall through to Gson, which accepts any type.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Lets service methods return RxJava 2 types such as Single or Observable instead of a
        // plain Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Requests from the service go through the injected client, so any interceptors or
        // authenticator set on that client apply to them.
        builder.client(httpClient);
        Object service = builder.build().create(RefreshTokenService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .baseUrl(MyApplication.getBaseUrl())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .addConverterFactory(GsonConverterFactory.create())\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .client(httpClient)\n            .build()\n            .create(ITokenApiService::class.java)");
        return (RefreshTokenService) service;
    }
}
