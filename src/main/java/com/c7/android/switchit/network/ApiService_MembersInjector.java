package com.c7.android.switchit.network;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The type Api service members injector.
 */
@SuppressWarnings({"unchecked", "EmptyMethod"})

/**
 * Injects a MembersInjector
 */
public final class ApiService_MembersInjector implements MembersInjector<ApiService> {

    // Providers are stored rather than resolved values. Each injectMembers call asks each provider
    // again, and the binding's scope decides whether the object is fresh or shared.
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Instantiates a new Api service members injector.
     *
     * @param retrofitProvider    the retrofit provider
     * @param applicationProvider the application provider
     * @param gsonProvider        the gson provider
     */
    public ApiService_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
        this.retrofitProvider = retrofitProvider;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Create members injector.
     *
     * @param retrofitProvider    the retrofit provider
     * @param applicationProvider the application provider
     * @param gsonProvider        the gson provider
     * @return the members injector
     */
    public static MembersInjector<ApiService> create(Provider<Retrofit> retrofitProvider, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
        return new ApiService_MembersInjector(retrofitProvider, applicationProvider, gsonProvider);
    }

    /**
     * Injects the provided retrofit, application and gson into the service.
     */
    @Override
    public void injectMembers(ApiService instance) {
        // Each of the three fields is set from its provider in turn: retrofit, then application,
        // then gson.
        injectRetrofit(instance, retrofitProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    /**
     * Inject retrofit.
     *
     * @param instance  the instance
     * @param retrofits the retrofits
     */
    public static void injectRetrofit(ApiService instance, Retrofit retrofits) {
        // This assigns the field directly, so ApiService.retrofit must stay visible within this
        // package. Making it private would break this injector.
        instance.retrofit = retrofits;
    }

    /**
     * Inject application.
     *
     * @param instance    the instance
     * @param application the application
     */
    public static void injectApplication(ApiService instance, Application application) {
        instance.application = application;
    }

    /**
     * Inject gson.
     *
     * @param instance the instance
     * @param gson     the gson
     */
    public static void injectGson(ApiService instance, Gson gson) {
        instance.gson = gson;
    }

}
