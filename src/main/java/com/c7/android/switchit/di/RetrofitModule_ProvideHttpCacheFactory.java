/*
 * Factory that builds the HTTP cache for the graph. get asks the Application provider for its
 * instance on every call and passes it to RetrofitModule.provideHttpCache. The static helper turns
 * a null result into a NullPointerException.
 */
package com.c7.android.switchit.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Dagger's factory for RetrofitModule.provideHttpCache, in the form its processor generates (no annotation
 * processor runs in this build).
 */
public final class RetrofitModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final RetrofitModule module;

  private final Provider<Application> applicationProvider;

  public RetrofitModule_ProvideHttpCacheFactory(RetrofitModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Nothing is cached here, so each get makes a new Cache. The single instance that @Singleton
    // promises has to be kept by the component that holds this factory.
    return provideHttpCache(module, applicationProvider.get());
  }

  public static RetrofitModule_ProvideHttpCacheFactory create(RetrofitModule module, Provider<Application> applicationProvider) {
    return new RetrofitModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(RetrofitModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
