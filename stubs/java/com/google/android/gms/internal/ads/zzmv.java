// Stand-in for an internal object of the Google Mobile Ads SDK (not served). The app only
// creates one with an int and holds it in a field; it has no behaviour.
package com.google.android.gms.internal.ads;

public class zzmv {

    private final int value;

    public zzmv(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "zzmv(" + value + ")";
    }
}
