/*
 * Handles the full-screen events of an interstitial ad shown through InterstitialLoadCallback,
 * reaching the activity through owner.target. The classId picks the branch and the cast: 0 casts
 * to MainActivity for the connect ad, 1 casts to MainActivityCountdown and uses its mainActivity,
 * and any other value casts to MainActivity for the disconnect ad. InterstitialLoadCallback maps
 * its own branches 0, 1 and default to 0, 2 and 1 here, so each classId arrives with a target of
 * the type its branch expects. A mismatched pair would throw ClassCastException.
 */
package com.ixvoro.hbvpn;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    // Selects which behaviour the callbacks run.
    public final int classId;
    /**
     * The load callback that created this one; only its target field is read.
     */
    public final InterstitialLoadCallback owner;

    public InterstitialFullScreenCallback(InterstitialLoadCallback owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        // A click on either connect ad sets CheckClickAds, which makes MainActivityCountdown
        // branch 0 skip its disconnect when it finishes.
        switch (this.classId) {
            case 0:
                ((MainActivity) this.owner.target).CheckClickAds = true;
                return;
            case 1:
                ((MainActivityCountdown) this.owner.target).mainActivity.CheckClickAds = true;
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.classId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner.target;
                // Dismissal counts the same as a click for CheckClickAds, then hides the message
                // and carries on with ConnectedVpn.
                mainActivity.CheckClickAds = true;
                mainActivity.rel_message.setVisibility(View.GONE);
                mainActivity.ConnectedVpn();
                // Clears the reference stored by InterstitialLoadCallback.onAdLoaded branch 0.
                mainActivity.interstitialAdConnect1 = null;
                return;
            case 1:
                ((MainActivityCountdown) this.owner.target).mainActivity.InitAdmobInterstitialConnect2();
                return;
            default:
                // The disconnect ad's dismissal runs the same steps as MainActivityCountdown
                // branch 1, except that it leaves CheckConnectedDialog alone. An exception skips
                // the remaining steps and is only absorbed, because fillInStackTrace just
                // refreshes the trace and reports nothing.
                try {
                    ((MainActivity) this.owner.target).stopVpn();
                    ((MainActivity) this.owner.target).DisConnectVpnUi();
                    MainActivity mainActivity2 = (MainActivity) this.owner.target;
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
        // This failure path matches the dismissal path for branch 0, except that CheckClickAds is
        // not set.
        switch (this.classId) {
            case 0:
                ((MainActivity) this.owner.target).rel_message.setVisibility(View.GONE);
                ((MainActivity) this.owner.target).ConnectedVpn();
                ((MainActivity) this.owner.target).interstitialAdConnect1 = null;
                return;
            case 1:
                ((MainActivityCountdown) this.owner.target).mainActivity.InitAdmobInterstitialConnect2();
                return;
            default:
                ((MainActivity) this.owner.target).dialogDisConnect.SetProgress(false);
                return;
        }
    }

    /**
     * Nothing happens when the ad appears; all work is done on dismissal or failure.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}
