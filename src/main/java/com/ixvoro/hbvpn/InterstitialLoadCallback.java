/*
 * Receives the result of an InterstitialAd.load call and routes it by classId. 0 is the connect ad
 * on MainActivity, 1 is the disconnect ad on MainActivity, and any other value is the ad requested
 * by MainActivityCountdown, which passes 2. On success, branch 0 and the default branch show the
 * ad at once and call TimerDisConnectViewAds. Branch 1 only stores its ad. Each success attaches
 * an InterstitialFullScreenCallback built with this object, with its classId mapped 0→0, 1→2 and
 * other→1.
 */
package com.ixvoro.hbvpn;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    // Selects which behaviour the callbacks run.
    public final int classId;
    /**
     * A MainActivity for classId 0 and 1, and a MainActivityCountdown otherwise.
     */
    public final Object target;

    public InterstitialLoadCallback(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.classId) {
            // If the connect ad fails to load, the connection goes ahead through ConnectedVpn as
            // if the ad had been dismissed.
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.rel_message.setVisibility(View.GONE);
                mainActivity.ConnectedVpn();
                mainActivity.interstitialAdConnect1 = null;
                return;
            case 1:
                // Of the load-failure branches, only this one guards against exceptions.
                try {
                    ((MainActivity) this.target).dialogDisConnect.SetProgress(false);
                    return;
                } catch (Exception e) {
                    e.fillInStackTrace();
                    return;
                }
            default:
                MainActivityCountdown mainActivityCountdown = (MainActivityCountdown) this.target;
                // When the countdown's ad fails, the interstitial_connect_2 one is tried instead.
                mainActivityCountdown.mainActivity.InitAdmobInterstitialConnect2();
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.classId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.interstitialAdConnect1 = interstitialAd;
                mainActivity.rel_message.setVisibility(View.GONE);
                // Shown from the stored field just assigned, and the field is cleared again when
                // the ad is dismissed or fails to show.
                mainActivity.interstitialAdConnect1.show(mainActivity);
                mainActivity.TimerDisConnectViewAds();
                interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 0));
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.target;
                // Kept for later rather than shown; the dialog's progress is switched off so the
                // ad can be used.
                mainActivity2.interstitialAdDisConnect = interstitialAd;
                mainActivity2.dialogDisConnect.SetProgress(false);
                // Mapped to 2, which reaches the default branch of InterstitialFullScreenCallback,
                // where target is cast to MainActivity.
                interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 2));
                return;
            default:
                MainActivityCountdown mainActivityCountdown = (MainActivityCountdown) this.target;
                MainActivity mainActivity3 = mainActivityCountdown.mainActivity;
                // show needs an Activity, so the ad is shown on the countdown's MainActivity
                // rather than on the timer.
                interstitialAd.show(mainActivity3);
                mainActivityCountdown.mainActivity.TimerDisConnectViewAds();
                interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, 1));
                return;
        }
    }
}
