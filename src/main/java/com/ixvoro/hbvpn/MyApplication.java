/*
 * Initializes Firebase when the app process starts, before any activity runs.
 */
package com.ixvoro.hbvpn;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

    }
}
