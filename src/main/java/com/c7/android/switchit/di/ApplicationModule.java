/*
 * Dagger module that binds the Application given at construction, so that providers such as the
 * HTTP cache can depend on it.
 */
package com.c7.android.switchit.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the running Application to the graph.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }
}
