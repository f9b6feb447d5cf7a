package com.mivorio.dev685316.app722190;

import android.app.Application;

/**
 * The app's Application, as named in the manifest; gives static helpers a context.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        // Null until the application's onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
