package com.ixvoro.hbvpn;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen callbacks for a loaded interstitial. The owner's target is a MainActivity for
 * classId 0 and 2, and a MainActivityCountdown for 1. InterstitialLoadCallback ids 0, 1 and 2
 * attach ids 0, 2 and 1 respectively.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    // Selects which behaviour the callbacks run.
    public final int classId;
    public final InterstitialAdLoadCallback owner;

    public InterstitialFullScreenCallback(InterstitialAdLoadCallback interstitialAdLoadCallback, int i) {
        this.classId = i;
        this.owner = interstitialAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        int i = this.classId;
        InterstitialAdLoadCallback interstitialAdLoadCallback = this.owner;
        switch (i) {
            case 0:
                ((MainActivity) ((InterstitialLoadCallback) interstitialAdLoadCallback).target).CheckClickAds = true;
                return;
            case 1:
                ((MainActivityCountdown) ((InterstitialLoadCallback) interstitialAdLoadCallback).target).mainActivity.CheckClickAds = true;
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int i = this.classId;
        InterstitialAdLoadCallback interstitialAdLoadCallback = this.owner;
        switch (i) {
            case 0:
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) interstitialAdLoadCallback;
                MainActivity mainActivity = (MainActivity) interstitialLoadCallback.target;
                // Closing the connect ad also sets CheckClickAds. The connection is then completed
                // and the ad reference dropped so it is not shown again.
                mainActivity.CheckClickAds = true;
                mainActivity.rel_message.setVisibility(View.GONE);
                ((MainActivity) interstitialLoadCallback.target).ConnectedVpn();
                ((MainActivity) interstitialLoadCallback.target).interstitialAdConnect1 = null;
                return;
            case 1:
                InterstitialLoadCallback interstitialLoadCallback2 = (InterstitialLoadCallback) interstitialAdLoadCallback;
                ((MainActivityCountdown) interstitialLoadCallback2.target).mainActivity.InitAdmobRewardInterstitialConnect();
                ((MainActivityCountdown) interstitialLoadCallback2.target).mainActivity.getClass();
                return;
            default:
                try {
                    ((MainActivity) ((InterstitialLoadCallback) interstitialAdLoadCallback).target).stopVpn();
                    ((MainActivity) ((InterstitialLoadCallback) interstitialAdLoadCallback).target).DisConnectVpnUi();
                    MainActivity mainActivity2 = (MainActivity) ((InterstitialLoadCallback) interstitialAdLoadCallback).target;
                    mainActivity2.VpnState = mainActivity2.STATE_DISCONNECT;
                    mainActivity2.interstitialAdDisConnect = null;
                    mainActivity2.dialogDisConnect.Dismiss();
                    return;
                } catch (Exception e) {
                    e.fillInStackTrace();
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.classId;
        InterstitialAdLoadCallback interstitialAdLoadCallback = this.owner;
        switch (i) {
            case 0:
                InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) interstitialAdLoadCallback;
                ((MainActivity) interstitialLoadCallback.target).rel_message.setVisibility(View.GONE);
                ((MainActivity) interstitialLoadCallback.target).ConnectedVpn();
                ((MainActivity) interstitialLoadCallback.target).interstitialAdConnect1 = null;
                return;
            case 1:
                InterstitialLoadCallback interstitialLoadCallback2 = (InterstitialLoadCallback) interstitialAdLoadCallback;
                ((MainActivityCountdown) interstitialLoadCallback2.target).mainActivity.InitAdmobRewardInterstitialConnect();
                ((MainActivityCountdown) interstitialLoadCallback2.target).mainActivity.getClass();
                return;
            default:
                ((MainActivity) ((InterstitialLoadCallback) interstitialAdLoadCallback).target).dialogDisConnect.SetProgress(false);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
