/*
 * A CountDownTimer with 1-second ticks that runs one MainActivity action when it finishes; onTick
 * is empty, so only the finish matters. classId picks the action. 0 disconnects only while
 * CheckClickAds is still false, and 1 disconnects unconditionally. 2 checks vpnActive: if the VPN
 * is active it starts a 30-second WelcomeCountdown that checks again once, otherwise it stops the
 * connection right away. Any other value loads the connect interstitial. Nothing runs until the
 * caller calls start().
 */
package com.ixvoro.hbvpn;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MainActivityCountdown extends CountDownTimer {
    // Selects which behaviour runs when the timer finishes.
    public final int classId;
    /**
     * Also read through this object by InterstitialLoadCallback, InterstitialFullScreenCallback
     * and WelcomeCountdown.
     */
    public final MainActivity mainActivity;

    public MainActivityCountdown(MainActivity mainActivity, long millisInFuture, int classId) {
        // The tick interval is always 1000 ms.
        super(millisInFuture, 1000L);
        this.classId = classId;
        this.mainActivity = mainActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        MainActivity mainActivity = this.mainActivity;
        switch (this.classId) {
            case 0:
                try {
                    // CheckClickAds is set by InterstitialFullScreenCallback when the connect ad
                    // is clicked or dismissed; while it is true, finishing does nothing.
                    if (!mainActivity.CheckClickAds) {
                        try {
                            mainActivity.stopVpn();
                            mainActivity.DisConnectVpnUi();
                            mainActivity.VpnState = mainActivity.STATE_DISCONNECT;
                            mainActivity.interstitialAdDisConnect = null;
                            mainActivity.CheckConnectedDialog = false;
                            mainActivity.dialogDisConnect.Dismiss();
                            return;
                        } catch (Exception e) {
                            e.fillInStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.fillInStackTrace();
                    return;
                }
            case 1:
                try {
                    // The unconditional disconnect: stop, refresh the UI, mark STATE_DISCONNECT,
                    // drop the stored disconnect ad, reset CheckConnectedDialog, then dismiss the
                    // dialog. An exception skips the remaining steps.
                    mainActivity.stopVpn();
                    mainActivity.DisConnectVpnUi();
                    mainActivity.VpnState = mainActivity.STATE_DISCONNECT;
                    mainActivity.interstitialAdDisConnect = null;
                    mainActivity.CheckConnectedDialog = false;
                    mainActivity.dialogDisConnect.Dismiss();
                    return;
                } catch (Exception e3) {
                    e3.fillInStackTrace();
                    return;
                }
            case 2:
                if (mainActivity.vpnActive) {
                    // This countdown is passed as owner because WelcomeCountdown branch 0 casts
                    // its owner to MainActivityCountdown. After 30000 ms it repeats this
                    // inactive-path check once.
                    new WelcomeCountdown(this, 30000L, 0).start();
                    return;
                }
                try {
                    // A failure here is absorbed so that DisConnectVpnUi below still runs.
                    Constant.nekoController.stopConnection();
                } catch (Exception e5) {
                    e5.fillInStackTrace();
                }
                mainActivity.DisConnectVpnUi();
                return;
            default:
                // Any other classId loads the connect interstitial. On load it is shown at once;
                // on failure the interstitial_connect_2 one is tried instead.
                try {
                    AdRequest build = new AdRequest.Builder().build();
                    // This timer is the target, with classId 2, so the load callback's default
                    // branch can cast it back to MainActivityCountdown.
                    InterstitialAd.load(mainActivity, mainActivity.token_interstitial_connect.getToken(), build, new InterstitialLoadCallback(2, this));
                    return;
                } catch (Exception e6) {
                    e6.fillInStackTrace();
                    // If building the request or starting the load throws, uiCheckNetwork(3) is
                    // called instead.
                    mainActivity.uiCheckNetwork(3);
                    return;
                }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
