/*
 * Application used for the test runs: SoLoader is switched to test mode before MyApp.onCreate runs
 * its own startup.
 */
package com.yq008.ERP;

import com.facebook.soloader.SoLoader;

/** Robolectric runs this in place of MyApp (its "Test" + application name rule): Fresco's native loader in its test mode, as the host has no native libraries of the app. */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
