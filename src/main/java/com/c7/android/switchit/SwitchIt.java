package com.c7.android.switchit;

import android.app.Application;
import android.content.Context;

import com.c7.android.switchit.di.ApplicationComponent;
import com.c7.android.switchit.di.ApplicationModule;
import com.c7.android.switchit.di.DaggerApplicationComponent;
import com.c7.android.switchit.di.RetrofitModule;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;

/**
 * The Application: opens the preferences and builds the one dependency graph of the process.
 */
public class SwitchIt extends Application {

    private ApplicationComponent applicationComponent;
    private HttpProxyCacheServer proxy;

    public static SwitchIt get(Context context) {
        return (SwitchIt) context.getApplicationContext();
    }

    /**
     * The caching proxy through which card videos play; one per process.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        SwitchIt app = get(context);
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this);
        getApplicationComponent().inject(sharedPrefsHelper);
        getApplicationComponent().inject(this);
        // The login and sign-up screens' Facebook button needs the SDK (application id from the manifest).
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public ApplicationComponent getApplicationComponent() {
        if (applicationComponent == null) {
            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .retrofitModule(new RetrofitModule(this))
                    .build();
        }
        return applicationComponent;
    }
}
