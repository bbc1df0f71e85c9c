/*
 * Declares the application-wide Dagger graph built from ApplicationModule and RetrofitModule. The
 * inject methods fill fields of three target types, and the two getters expose the Application and
 * Retrofit.
 */
package com.c7.android.switchit.di;

import android.app.Application;

import com.c7.android.switchit.SwitchIt;
import com.c7.android.switchit.network.ApiService;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {ApplicationModule.class, RetrofitModule.class})
public interface ApplicationComponent {
    void inject(ApiService apiService);

    void inject(SharedPrefsHelper sharedPrefsHelper);

    void inject(SwitchIt switchIt);

    Application getApplication();

    Retrofit getRetrofit();
}
