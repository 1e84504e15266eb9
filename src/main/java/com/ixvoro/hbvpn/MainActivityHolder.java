/*
 * Holds a MainActivity reference in a single final field set by the constructor.
 */
package com.ixvoro.hbvpn;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
