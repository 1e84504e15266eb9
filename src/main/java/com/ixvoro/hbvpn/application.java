/*
 * Adds nothing to SagerNet's startup; onCreate only calls super.
 */
package com.ixvoro.hbvpn;

import io.nekohasekai.sagernet.SagerNet;

public class application extends SagerNet {
    @Override // io.nekohasekai.sagernet.SagerNet
    public final void onCreate() {
        super.onCreate();
    }
}
