/*
 * A CountDownTimer with 1-second ticks whose onFinish is chosen by classId, and the owner's type
 * must match. 0 expects a MainActivityCountdown; 1, 2 and any other value expect a
 * WelcomeActivity. Branch 2 fades tvTitle in and starts a 3000 ms timer with classId 1, which then
 * opens the next screen or records that the wait has finished. The default branch tidies the
 * back-press counter.
 */
package com.ixvoro.hbvpn;

import android.os.CountDownTimer;

import com.ixvoro.hbvpn.activitys.WelcomeActivity;

public final class WelcomeCountdown extends CountDownTimer {
    // Selects which behaviour runs when the timer finishes.
    public final int classId;
    /**
     * A MainActivityCountdown or a WelcomeActivity, depending on classId.
     */
    public final Object owner;

    public WelcomeCountdown(Object owner, long millisInFuture, int classId) {
        super(millisInFuture, 1000L);
        this.classId = classId;
        this.owner = owner;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.classId) {
            case 0:
                MainActivityCountdown mainActivityCountdown = (MainActivityCountdown) this.owner;
                // If the VPN came up during the wait, nothing is done; otherwise the connection is
                // stopped and the UI is reset.
                if (mainActivityCountdown.mainActivity.vpnActive) {
                    return;
                }
                try {
                    Constant.nekoController.stopConnection();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                mainActivityCountdown.mainActivity.DisConnectVpnUi();
                return;
            case 1:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.owner;
                // When checkOpen is false, checkFinish records that the wait is over.
                if (welcomeActivity.checkOpen) {
                    welcomeActivity.StartActivity();
                    return;
                } else {
                    welcomeActivity.checkFinish = true;
                    return;
                }
            case 2:
                WelcomeActivity welcomeActivity2 = (WelcomeActivity) this.owner;
                // The fade and the follow-up timer both last 3000 ms, so branch 1 runs as the
                // title becomes fully opaque.
                welcomeActivity2.tvTitle.animate().alpha(1.0f).setDuration(3000L).start();
                try {
                    new WelcomeCountdown(welcomeActivity2, 3000L, 1).start();
                    return;
                } catch (Exception e2) {
                    e2.fillInStackTrace();
                    return;
                }
            default:
                WelcomeActivity welcomeActivity3 = (WelcomeActivity) this.owner;
                // A count below 2 is reset to 0, and 2 or more is kept; for example, 1 becomes 0
                // while 2 stays 2.
                if (welcomeActivity3.backPressCount < 2) {
                    welcomeActivity3.backPressCount = 0;
                    return;
                }
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
