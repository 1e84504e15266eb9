package com.ixvoro.hbvpn;

import android.app.Application;

import firebase.FirebaseCore;

public class MyApplication extends Application {

    /**
     * Runs before any activity or service, so Firebase is ready first.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseCore.initializeApp(this);

    }
}
