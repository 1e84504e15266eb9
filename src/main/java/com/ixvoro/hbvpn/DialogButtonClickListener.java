/*
 * Handles the two buttons of the network-check dialog, with the action code fixed at construction
 * choosing the branch: 0 dismisses the dialog and starts connecting, and any other value dismisses
 * it and shuts the app down.
 */
package com.ixvoro.hbvpn;

import android.view.View;

import com.ixvoro.hbvpn.dialogs.DialogCheckNetwork;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final DialogCheckNetwork network;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.network.dialog.dismiss();
                // The UI call runs before prepareVpn. If prepareVpn throws, the activity gets
                // uiCheckNetwork(2) instead.
                this.activity.ConnectVpnUi();
                try {
                    this.activity.prepareVpn();
                } catch (Exception e) {
                    e.fillInStackTrace();
                    this.activity.uiCheckNetwork(2);
                }
                return;
            }
            default: {
                this.network.dialog.dismiss();
                this.activity.finish();
                // After finish, System.exit(0) ends the whole process, not only this activity.
                System.exit(0);
                return;
            }
        }
    }

    public DialogButtonClickListener(MainActivity mainActivity, DialogCheckNetwork dialogCheckNetwork, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.network = dialogCheckNetwork;
    }
}
