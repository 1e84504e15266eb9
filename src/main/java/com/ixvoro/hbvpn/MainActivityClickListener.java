/*
 * One click listener serves several MainActivity views, and the int id given at construction picks
 * the action that onClick runs. Ids 0 to 3 choose a network operator. They redraw the four
 * operator icons so that only the tapped one shows its "on" drawable, set SelectOperator, and
 * rebuild Constant.ServerList from Constant.AllServerList using each server's getAds() tag. Id 6
 * reads that flag and the VPN state to start a connection or ask to disconnect. Id 8 and the
 * default handle the disconnect dialog. The remaining ids open the store page, the drawer and an
 * ad link.
 */
package com.ixvoro.hbvpn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import com.ixvoro.hbvpn.Models.ModelServer;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import brirenor.NekoController;
import brirenor.utils.AppConfigs;

import java.util.ArrayList;
import java.util.List;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value other than 0 to 8 falls to the default branch,
     * which only dismisses the disconnect dialog.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return, so no branch falls through into the next one.
        switch (this.id) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // The flag is set before filtering runs, so an id 6 click treats an operator as
                // chosen even if the filtering below throws.
                mainActivity.SelectOperator = Boolean.TRUE;
                Glide.with(mainActivity).load(R.drawable.mtnon).into(mainActivity.imgOperator1);
                Glide.with(mainActivity).load(R.drawable.mci).into(mainActivity.imgOperator2);
                Glide.with(mainActivity).load(R.drawable.rtl).into(mainActivity.imgOperator3);
                Glide.with(mainActivity).load(R.drawable.wifi).into(mainActivity.imgOperator4);
                // Holds the current list reference, which the catch branch assigns back to
                // Constant.ServerList.
                List<ModelServer> previousServers = Constant.ServerList;
                try {
                    // The copy is taken before clear(), so the loop still sees every server even
                    // if ServerList and AllServerList are the same list object.
                    ArrayList<ModelServer> serversCopy = new ArrayList<>(Constant.AllServerList);
                    Constant.ServerList.clear();
                    for (int i = 0; i < serversCopy.size(); i++) {
                        // Keeps servers tagged "mtn" or shared as "all". For example, tags [mtn,
                        // mci, all] leave two servers. A null tag throws here and lands in the
                        // catch.
                        if (serversCopy.get(i).getAds().equals("mtn") || serversCopy.get(i).getAds().equals("all")) {
                            Constant.ServerList.add(serversCopy.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    Constant.ServerList = previousServers;
                    // This only records the stack trace on the exception; nothing is logged or
                    // shown to the user.
                    e.fillInStackTrace();
                    return;
                }
            }
            // Same steps as id 0, but the second icon is highlighted and servers tagged "mci" or
            // "all" are kept.
            case 1: {
                MainActivity mainActivity = this.activity;
                mainActivity.SelectOperator = Boolean.TRUE;
                Glide.with(mainActivity).load(R.drawable.mtn).into(mainActivity.imgOperator1);
                Glide.with(mainActivity).load(R.drawable.mcion).into(mainActivity.imgOperator2);
                Glide.with(mainActivity).load(R.drawable.rtl).into(mainActivity.imgOperator3);
                Glide.with(mainActivity).load(R.drawable.wifi).into(mainActivity.imgOperator4);
                List<ModelServer> previousServers = Constant.ServerList;
                try {
                    ArrayList<ModelServer> serversCopy = new ArrayList<>(Constant.AllServerList);
                    Constant.ServerList.clear();
                    for (int i = 0; i < serversCopy.size(); i++) {
                        if (serversCopy.get(i).getAds().equals("mci") || serversCopy.get(i).getAds().equals("all")) {
                            Constant.ServerList.add(serversCopy.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    Constant.ServerList = previousServers;
                    e.fillInStackTrace();
                    return;
                }
            }
            // Same steps as id 0, but the third icon is highlighted and servers tagged "rtl" or
            // "all" are kept.
            case 2: {
                MainActivity mainActivity = this.activity;
                mainActivity.SelectOperator = Boolean.TRUE;
                Glide.with(mainActivity).load(R.drawable.mtn).into(mainActivity.imgOperator1);
                Glide.with(mainActivity).load(R.drawable.mci).into(mainActivity.imgOperator2);
                Glide.with(mainActivity).load(R.drawable.rtlon).into(mainActivity.imgOperator3);
                Glide.with(mainActivity).load(R.drawable.wifi).into(mainActivity.imgOperator4);
                List<ModelServer> previousServers = Constant.ServerList;
                try {
                    ArrayList<ModelServer> serversCopy = new ArrayList<>(Constant.AllServerList);
                    Constant.ServerList.clear();
                    for (int i = 0; i < serversCopy.size(); i++) {
                        if (serversCopy.get(i).getAds().equals("rtl") || serversCopy.get(i).getAds().equals("all")) {
                            Constant.ServerList.add(serversCopy.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    Constant.ServerList = previousServers;
                    e.fillInStackTrace();
                    return;
                }
            }
            // Same steps as id 0, but the fourth icon is highlighted and servers tagged "wifi" or
            // "all" are kept.
            case 3: {
                MainActivity mainActivity = this.activity;
                mainActivity.SelectOperator = Boolean.TRUE;
                Glide.with(mainActivity).load(R.drawable.mtn).into(mainActivity.imgOperator1);
                Glide.with(mainActivity).load(R.drawable.mci).into(mainActivity.imgOperator2);
                Glide.with(mainActivity).load(R.drawable.rtl).into(mainActivity.imgOperator3);
                Glide.with(mainActivity).load(R.drawable.wifion).into(mainActivity.imgOperator4);
                List<ModelServer> previousServers = Constant.ServerList;
                try {
                    ArrayList<ModelServer> serversCopy = new ArrayList<>(Constant.AllServerList);
                    Constant.ServerList.clear();
                    for (int i = 0; i < serversCopy.size(); i++) {
                        if (serversCopy.get(i).getAds().equals("wifi") || serversCopy.get(i).getAds().equals("all")) {
                            Constant.ServerList.add(serversCopy.get(i));
                        }
                    }
                    return;
                } catch (Exception e) {
                    Constant.ServerList = previousServers;
                    e.fillInStackTrace();
                    return;
                }
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.getPackageName()));
                try {
                    mainActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity, " unable to find market app", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            case 5:
                // Opens the menu drawer from its start edge.
                this.activity.drawerLayout_menu.openDrawer(GravityCompat.START);
                return;
            case 6: {
                MainActivity mainActivity = this.activity;
                try {
                    // Goes on only when an operator has been picked or NekoController already
                    // reports CONNECTED.
                    if (mainActivity.SelectOperator || NekoController.NEKO_CONNECTION_STATE == AppConfigs.CONNECTION_STATES.CONNECTED) {
                        // Showing the confirmation does not stop the flow, so the state checks
                        // below still run after it.
                        if (mainActivity.CheckConnectedDialog) {
                            mainActivity.confirmDisconnect();
                        }
                        // Acts only while VpnState equals STATE_DISCONNECT; in any other state the
                        // click does nothing more.
                        if (mainActivity.VpnState == mainActivity.STATE_DISCONNECT) {
                            // When vpnStart is false, the UI switches to its connecting look
                            // before prepareVpn runs. If prepareVpn throws, uiCheckNetwork(2) is
                            // called.
                            if (!mainActivity.vpnStart) {
                                mainActivity.ConnectVpnUi();
                                try {
                                    mainActivity.prepareVpn();
                                } catch (Exception e) {
                                    e.fillInStackTrace();
                                    mainActivity.uiCheckNetwork(2);
                                }
                            } else {
                                // When vpnStart is true, the click asks for confirmation to
                                // disconnect instead of starting again.
                                mainActivity.confirmDisconnect();
                            }
                        }
                    } else if (Constant.Language != 1) {
                        // With no operator chosen and no connection, a fixed long toast appears
                        // unless Constant.Language is 1. When it is 1, the click is silently
                        // ignored.
                        Toast.makeText(mainActivity, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u0627\u067e\u0631\u0627\u062a\u0648\u0631 \u0647\u0627\u06cc \u0628\u0627\u0644\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.fillInStackTrace();
                    return;
                }
            }
            case 7: {
                MainActivity mainActivity = this.activity;
                try {
                    // Opens the URL held by modelPads. Any failure, such as a null model, an
                    // unparsable URL or no handling app, is swallowed.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.modelPads.getUrl())));
                    return;
                } catch (Exception e) {
                    e.fillInStackTrace();
                    return;
                }
            }
            case 8: {
                MainActivity mainActivity = this.activity;
                // Clicks are ignored while the dialog's progress flag is set.
                if (!mainActivity.dialogDisConnect.progress) {
                    mainActivity.dialogDisConnect.Dismiss();
                    InterstitialAd interstitialAd = mainActivity.interstitialAdDisConnect;
                    // When an interstitial ad is loaded, it is shown and the method returns at
                    // once, so stopVpn is not called in this branch.
                    if (interstitialAd != null) {
                        interstitialAd.show(mainActivity);
                        return;
                    }
                    try {
                        // Without an ad, the VPN is stopped and the UI reset in this order before
                        // the state goes back to STATE_DISCONNECT.
                        mainActivity.stopVpn();
                        mainActivity.DisConnectVpnUi();
                        // Resetting the state lets the next id 6 click pass its STATE_DISCONNECT
                        // check and connect again.
                        mainActivity.VpnState = mainActivity.STATE_DISCONNECT;
                        // Clears the ad reference so that a later id 8 click takes the direct stop
                        // path.
                        mainActivity.interstitialAdDisConnect = null;
                        mainActivity.dialogDisConnect.Dismiss();
                        return;
                    } catch (Exception e) {
                        e.fillInStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            default:
                this.activity.dialogDisConnect.Dismiss();
                return;
        }
    }
}
