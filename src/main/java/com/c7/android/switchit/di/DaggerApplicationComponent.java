/*
 * Implements ApplicationComponent by wiring a chain of providers: Gson, an HTTP cache built from
 * the Application, an OkHttpClient using that cache, and Retrofit combining Gson with the client.
 * The Builder must receive both modules before build. initialize then links the providers once,
 * and inject fills ApiService fields from them, while the SwitchIt and SharedPrefsHelper
 * injections do nothing.
 */
package com.c7.android.switchit.di;

import android.app.Application;

import com.c7.android.switchit.SwitchIt;
import com.c7.android.switchit.network.ApiService;
import com.c7.android.switchit.network.ApiService_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private ApplicationModule applicationModule;

    private Provider<Gson> provideGsonProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<Cache> provideHttpCacheProvider;

    private Provider<OkHttpClient> provideOkhttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is created after the providers it depends on, so the cache can
     * take the application provider and Retrofit can take the Gson and OkHttp providers.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck memoizes the factory, so the first get() creates the Gson and every later
        // get() returns that same instance, as @Singleton requires.
        this.provideGsonProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(builder.retrofitModule));
        // Not wrapped in DoubleCheck, so each get() calls the module again.
        this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);
        this.provideHttpCacheProvider = DoubleCheck.provider(
                RetrofitModule_ProvideHttpCacheFactory.create(builder.retrofitModule, provideApplicationProvider));
        this.provideOkhttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkhttpClientFactory
                .create(builder.retrofitModule, provideHttpCacheProvider));
        this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory
                .create(builder.retrofitModule, provideGsonProvider, provideOkhttpClientProvider));
        // Kept so getApplication can call the module directly rather than going through a
        // provider.
        this.applicationModule = builder.applicationModule;
    }

    @Override
    public void inject(SwitchIt switchIt) {
    }

    @Override
    public void inject(SharedPrefsHelper sharedPrefsHelper) {
    }

    @Override
    public void inject(ApiService apiService) {
        injectApiService(apiService);
    }

    @Override
    public Application getApplication() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(applicationModule.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit getRetrofit() {
        return provideRetrofitProvider.get();
    }

    private ApiService injectApiService(ApiService apiService) {
        // Retrofit and Gson come from the memoized providers, so ApiService receives the same
        // instances that getRetrofit returns.
        ApiService_MembersInjector.injectRetrofit(apiService, provideRetrofitProvider.get());
        ApiService_MembersInjector.injectApplication(apiService, getApplication());
        ApiService_MembersInjector.injectGson(apiService, provideGsonProvider.get());
        return apiService;
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private RetrofitModule retrofitModule;

        private Builder() {
        }

        /**
         * Both modules are required. build fails with IllegalStateException naming the missing
         * one, and retrofitModule is checked first.
         */
        public ApplicationComponent build() {
            if (retrofitModule == null) {
                throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
            }
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Rejects null at once, so a null module fails here rather than at build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder retrofitModule(RetrofitModule retrofitModule) {
            this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
            return this;
        }
    }
}
