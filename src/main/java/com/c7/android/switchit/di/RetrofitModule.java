/*
 * Provides the networking objects as singletons in dependency order. The Application feeds the
 * cache, the cache feeds the OkHttpClient, and the client together with Gson feeds Retrofit. Every
 * request passes a connectivity check before it is sent.
 */
package com.c7.android.switchit.di;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.c7.android.switchit.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network graph: one Gson, a 10 MiB HTTP cache, an OkHttpClient that fails fast with NoConnectivityException
 * when the device has no network, and the Retrofit of the backend whose base URL is the base_url resource.
 */
@Module
public class RetrofitModule {

    /**
     * The product is computed in int as 10,485,760 bytes and then widened to the long that Cache
     * takes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final Application application;

    public RetrofitModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    Cache provideHttpCache(Application application) {
        // The cache lives in the app's cache directory, which the system may clear when storage
        // runs low.
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(Cache cache) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
                    // An interceptor added with addInterceptor runs ahead of OkHttp's cache. With
                    // no active connected network, even a cached response is not returned and the
                    // call fails with NoConnectivityException.
                    if (network == null || !network.isConnected()) {
                        throw new NoConnectivityException();
                    }
                    return chain.proceed(chain.request());
                })
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
