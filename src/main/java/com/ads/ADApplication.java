/*
 * Starts the SDKManager and AdManger helpers once, when the application is created.
 */
package com.ads;

import android.app.Application;

public class ADApplication extends Application {

    public ADApplication() {
    }

    @Override
    public void onCreate() {
        SDKManager.initSDK(this);
        AdManger.initSDK(this);
    }
}
