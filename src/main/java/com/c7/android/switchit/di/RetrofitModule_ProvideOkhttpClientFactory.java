/*
 * Factory for the OkHttpClient. get takes the cache from cacheProvider and hands it to
 * RetrofitModule.provideOkhttpClient, and the static helper rejects a null client.
 */
package com.c7.android.switchit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Dagger's factory for RetrofitModule.provideOkhttpClient, in the form its processor generates (no annotation
 * processor runs in this build).
 */
public final class RetrofitModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Cache> cacheProvider;

  public RetrofitModule_ProvideOkhttpClientFactory(RetrofitModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cache is fetched first, so building a client also builds or reuses the cache.
    return provideOkhttpClient(module, cacheProvider.get());
  }

  public static RetrofitModule_ProvideOkhttpClientFactory create(RetrofitModule module, Provider<Cache> cacheProvider) {
    return new RetrofitModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient provideOkhttpClient(RetrofitModule instance, Cache cache) {
    return Preconditions.checkNotNull(instance.provideOkhttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
