/*
 * Runs the main VPN screen. It sizes every view from the screen metrics, reads remote settings
 * from Constant.Datalist and ad tokens from Constant.TokenList, and drives the connect and
 * disconnect flow around Constant.nekoController. A power tap goes through prepareVpn for the
 * system VPN permission and then to Start, which picks a random server, arms a 70 s watchdog and
 * asks the controller to connect. The controller reports its state names back through setStatus.
 * On CONNECTED, checkAdsInterstitialOpen decides whether the request check and interstitial chain
 * run before ConnectedVpn. VpnState, vpnStart and CheckConnectedDialog are shared flags that the
 * timers, lifecycle callbacks and click handlers read and reset.
 */
package com.ixvoro.hbvpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvoro.hbvpn.Models.ModelData;
import com.ixvoro.hbvpn.Models.ModelPads;
import com.ixvoro.hbvpn.Models.ModelServer;
import com.ixvoro.hbvpn.Models.ModelToken;
import com.ixvoro.hbvpn.activitys.MessageActivity;
import com.ixvoro.hbvpn.dialogs.DialogCheckNetwork;
import com.ixvoro.hbvpn.dialogs.DialogDisConnect;
import com.ixvoro.hbvpn.dialogs.DialogExitApp;
import com.ixvoro.hbvpn.dialogs.DialogUpdate;
import com.ixvoro.hbvpn.dialogs.DialogWaitConnect;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzmv;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import brirenor.NekoController;
import brirenor.utils.AppConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * The three VpnState values. While VpnState is STATE_LOADING (set by ConnectVpnUi) the power
     * button matches neither branch of its handler, so taps are ignored until a connect or
     * disconnect settles.
     */
    public final int STATE_CONNECT = 1;
    public final int STATE_DISCONNECT = 2;
    public final int STATE_LOADING = 3;
    /**
     * Start clears this right after asking the controller to connect, so the next CONNECTED in
     * setStatus runs CheckConnectByRequest and sets it back to true. A CONNECTED that arrives
     * while it is true, such as the one from the launch intent in onCreate, goes straight to
     * ConnectedVpn.
     */
    public boolean checkAdsInterstitialOpen = true;

    /**
     * Placeholders used when Constant.TokenList has no entry of the matching name; onCreate swaps
     * in the list entries. Each ad step tests the status with contains("true"), so these
     * placeholders keep that step off unless their status field holds "true".
     */
    public ModelToken token_interstitial_connect = new ModelToken("", "", "", "", "3");
    public ModelToken token_interstitial_disconnect = new ModelToken("", "", "", "", "3");
    public ModelToken token_interstitial_connect_2 = new ModelToken("", "", "", "", "3");
    /**
     * ConnectedVpn sets this to true; ConnectVpnUi, stopVpn, onResume and the DISCONNECTED status
     * clear it. The watchdog in Start stops the connection only while it is still false.
     */
    public boolean CheckConnectedDialog = false;
    public boolean vpnActive = false;
    /**
     * The time_stop setting, as "minutes##flag". onCreate falls back to "59##true" when it is
     * absent; ConnectedVpn and onDestroy both read the flag field.
     */
    public ModelData modelDataStopVPN;
    /**
     * Stays null when Datalist has no entry of that name. onStop reads it inside a try, so in that
     * case the early stop on leaving the screen does not run.
     */
    public ModelData modelData_check_onstop;
    public DisplayMetrics displayMetrics;
    public zzmv connection;
    /**
     * True once the controller reports CONNECTED. prepareVpn uses it to choose between starting a
     * connection and stopping one.
     */
    public boolean vpnStart = false;
    public int VpnState = STATE_DISCONNECT;
    public String Last_STATUS = "";

    /**
     * Set by onCreate when check_off or check_on is enabled with "mode2" on a run that still has
     * the "one" marker. While it is set, Start appends a fixed suffix to the server string before
     * connecting.
     */
    public boolean check_off_mode2 = false;
    /**
     * Counts failed check requests in CheckConnectByRequest. It is reset only after the retries
     * run out, not after a success.
     */
    public int count_retry_req = 0;
    /**
     * "private" holds the connect counter under the key "int"; sharedPreferences1 ("ddddd") holds
     * the "choff" and "chon" markers read in onCreate.
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences sharedPreferences1;
    public Random random;
    public RequestQueue queue;
    public InterstitialAd interstitialAdDisConnect;

    public InterstitialAd interstitialAdConnect1;
    // The running 70 s watchdog and time_stop timer; stopVpn cancels both.
    public CountDownTimer timerWatchdog, timerStopVpn;

    public RelativeLayout relImgPower, relData, relSelectServer, relHeader, rel_message, relUp, relDown, relStatus, relOperator,
            rel_img_menu, relCircle1, relCircle2, relBtnConnecting;
    public Space space1Header, space2Header, spaceRelCircle, spaceBoost, space1Connecting, spacesConnecting;
    public TextView tvDown, tvUp, tvStatus, tvTime, tvMessage, tvIp, tvPing, tvBestServer, tvTextConnecting, tvBtnConnecting;
    public DrawerLayout drawerLayout_menu;
    public ProgressBar progressBarConnecting, progressBar_message;
    /**
     * The power button only acts once this is true. init sets it for Language 1, where the
     * operator row is hidden.
     */
    public Boolean SelectOperator = false;
    public ImageView imgMenu, imgIconUp, imgIconDown, imgLogo, imgTitle, imgPower, imgGlobal, imgUpDown, imgOperator1, imgOperator2, imgOperator3, imgOperator4;
    public ConsentInformation consentInformation;
    public DialogDisConnect dialogDisConnect;
    public ModelPads modelPads;

    /**
     * InitAdmobInterstitialConnect clears this before its delay. If it is true when the delay
     * ends, neither the loaded ad nor the fallback load runs.
     */
    public boolean CheckClickAds = false;

    /**
     * Builds a filled rectangle with per-corner radii. The parameter order is topRight,
     * topLeft, bottomLeft, bottomRight. setCornerRadii instead expects x/y pairs in the order
     * top-left, top-right, bottom-right, bottom-left.
     */
    public static GradientDrawable CreateDrawable(int color, int topRight, int topLeft, int bottomLeft, int bottomRight) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Maps the parameters into the x/y pairs that setCornerRadii expects. For example,
        // CreateDrawable(c, 10, 20, 30, 40) yields radii {20,20, 10,10, 40,40, 30,30}: top-left
        // 20, top-right 10, bottom-right 40 and bottom-left 30.
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        shape.setColor(color);
        return shape;
    }

    /**
     * Uses the same corner order as CreateDrawable but only draws an outline of the given width;
     * no fill color is set.
     */
    public static GradientDrawable CreateDrawableStroke(int color, int width, int topRight, int topLeft, int bottomLeft,
                                                        int bottomRight) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        shape.setStroke(width, color);
        return shape;
    }

    /**
     * Type 3 shows nothing. Callers pass 2 when there is no network or Start fails, and 3 when
     * loading the disconnect ad throws. Any failure while building or showing the dialog is
     * swallowed.
     */
    public final void uiCheckNetwork(int typeNoNetwork) {
        if (typeNoNetwork != 3) {
            try {
                DialogCheckNetwork dialogCheckNetwork = new DialogCheckNetwork(this, displayMetrics);
                // "Retry" retries the whole permission and connect sequence; "Close" exits.
                dialogCheckNetwork.relBtnYes.setOnClickListener(new DialogButtonClickListener(this, dialogCheckNetwork, 0));
                dialogCheckNetwork.relBtnNo.setOnClickListener(new DialogButtonClickListener(this, dialogCheckNetwork, 1));
                dialogCheckNetwork.Show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * Shows the "please wait" banner, then picks the first ad step of the connect chain. If the
     * connect token is on, it waits delay_time_connect and shows the preloaded
     * interstitialAdConnect1, or starts a fresh load. If the token is off, it moves straight to
     * the second token.
     */
    public final void InitAdmobInterstitialConnect() {
        rel_message.setVisibility(View.VISIBLE);

        // Defaults used when Datalist lacks these names: one retry, and a 2000 ms delay before the
        // ad step.
        ModelData modelDataCountRetry = new ModelData("1", "count_retry", "1");
        ModelData modelDataDelayPage = new ModelData("1", "delay_time_connect", "2000");
        // The loop never breaks, so when a name occurs more than once, the last entry wins.
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("count_retry")) {
                modelDataCountRetry = Constant.Datalist.get(i);
            }
            if (Constant.Datalist.get(i).getName().equals("delay_time_connect")) {
                modelDataDelayPage = Constant.Datalist.get(i);
            }
        }

        // A non-numeric count_retry value throws NumberFormatException here, before any timer
        // starts, and there is no catch in this method.
        int count_retry = Integer.parseInt(modelDataCountRetry.getValue());

        CheckClickAds = false;
        if (token_interstitial_connect.getStatus().contains("true")) {
            // The delay is delay_time_connect in milliseconds; with the default of 2000, onFinish
            // runs about 2 s later. onTick is empty, so the 1000 ms interval has no effect.
            new CountDownTimer(Integer.parseInt(modelDataDelayPage.getValue()), 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (!CheckClickAds) {
                        if (interstitialAdConnect1 != null) {
                            interstitialAdConnect1.show(MainActivity.this);
                        } else {
                            // Loads the interstitial_connect ad at once (classId 3); if none
                            // loads, the interstitial_connect_2 one is tried.
                            new MainActivityCountdown(MainActivity.this, 0, 3).start();
                        }
                    }
                }
            }.start();
        } else {
            InitAdmobInterstitialConnect2();
        }
    }

    /**
     * Last ad step before the connected screen. It loads the second connect interstitial only for
     * Language 2 with its token on, and the mode-0 load callback carries on from there. Otherwise
     * it hides the banner and finishes the connect through ConnectedVpn.
     */
    public final void InitAdmobInterstitialConnect2() {
        if (token_interstitial_connect_2.getStatus().contains("true") && Constant.Language == 2) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest adRequest1 = adRequest.build();

            InterstitialAd.load(MainActivity.this, token_interstitial_connect_2.getToken(), adRequest1,
                    new InterstitialLoadCallback(0, MainActivity.this));
        } else {
            rel_message.setVisibility(View.GONE);
            ConnectedVpn();
            // Cleared so the next InitAdmobInterstitialConnect does not find and re-show this ad
            // instance.
            interstitialAdConnect1 = null;
        }
    }

    /**
     * Runs the consent flow only when the first Datalist entry whose name contains "gpdr2_status"
     * has the value "enable" and Language is 1. If no entry matches, the blank placeholder value
     * skips the flow. Consent-update errors are ignored.
     */
    public final void CheckGPDR() {

        ModelData modelDataGpdr = new ModelData("", "", "");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().contains("gpdr2_status")) {
                modelDataGpdr = Constant.Datalist.get(i);
                break;
            }
        }

        if (modelDataGpdr.getValue().equals("enable") && Constant.Language == 1) {

            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> loadForm(),
                    requestConsentError -> {
                    });
        }
    }

    /**
     * Form load errors are ignored; on success the form goes to onConsentFormLoadSuccess.
     */
    public final void loadForm() {
        UserMessagingPlatform
                .loadConsentForm(
                        this,
                        MainActivity.this::onConsentFormLoadSuccess,
                        formError -> {
                        }
                );
    }

    /**
     * The form is shown only while the consent status is REQUIRED, so a user who has already
     * answered is not asked again. Errors from showing it are ignored.
     */
    private void onConsentFormLoadSuccess(com.google.android.ump.ConsentForm consentForm) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(
                    this,
                    formError -> {
                    }
            );
        }
    }

    /**
     * Runs the startup steps in order: server filter, package check, check_off kill switch,
     * locale, ads and messaging setup, message page, check_on kill switch, token and setting
     * lookups, init for the views, consent, the launch extra, time_stop, and finally the
     * controller. init must come before setStatus, which touches the views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sharedPreferences1 = getSharedPreferences("ddddd", MODE_PRIVATE);

        {
        // Rebuilds Constant.ServerList in place, keeping servers whose ads field is "mtn" or
        // "all". Iterating over a copy means the loop still sees every server even if ServerList
        // and AllServerList are the same list. A null ads field throws into the catch.
        List<ModelServer> previousServers=Constant.ServerList;
            try{
                ArrayList<ModelServer> serversCopy=new ArrayList<>(Constant.AllServerList);
                Constant.ServerList.clear();
                for(int i=0;i<serversCopy.size();i++){
                    if(serversCopy.get(i).getAds().equals("mtn")||serversCopy.get(i).getAds().equals("all"))
                        Constant.ServerList.add(serversCopy.get(i));
                }
            } catch (Exception e) {
                Constant.ServerList=previousServers;
                e.fillInStackTrace();
            }
        }

        // finish() does not return from onCreate, so the rest of setup still runs while the
        // activity is closing.
        if (!this.getPackageName().equals("com.ixvoro.hbvpn")) {
            finish();
        }

        // check_off is "enable##mode". Take "enable##mode2": the split gives ["enable", "mode2"],
        // so check_off_mode2 is set and the app keeps running. With any other mode while choff is
        // still "one", the process ends through System.exit(0). An enabled value needs the second
        // field, or index 1 is out of bounds.
        ModelData modelDataCheckOff = new ModelData("1", "check_off", "disable");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("check_off")) {
                modelDataCheckOff = Constant.Datalist.get(i);
            }
        }
        String[] modelDataCheckOff2 = modelDataCheckOff.getValue().split("##");
        if (modelDataCheckOff2[0].equals("enable")) {
            String check_check_off = sharedPreferences1.getString("choff", "one");
            if (check_check_off.equals("one")) {
                if (modelDataCheckOff2[1].equals("mode2")) {
                    check_off_mode2 = true;
                }

                if (!(check_off_mode2)) {
                    finish();
                    System.exit(0);
                }
            }
        } else {
            // Any first field other than "enable" stores "two". Because the exit check only runs
            // while the marker is "one", a later "enable" no longer reaches it on this device.
            sharedPreferences1.edit().putString("choff", "two").apply();
        }

        // Forces English resources through updateConfiguration. setDefault is static, so it also
        // changes the process default locale. Failures are ignored.
        try {
            Locale locale = new Locale(Locale.ENGLISH.getLanguage());
            locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        } catch (Exception w) {
            w.fillInStackTrace();
        }

        // Starts the Mobile Ads SDK; the initialization status is not inspected.
        try {
            MobileAds.initialize(this, initializationStatus -> {
            });
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        try {
            // Requests the messaging token and discards the result.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

            });
        } catch (Exception r) {
            r.fillInStackTrace();
        }

        // When message_page is "true", MessageActivity opens on top each time this activity is
        // created.
        ModelData modelDataMessagePage = new ModelData("39", "message_page", "false");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("message_page")) {
                modelDataMessagePage = Constant.Datalist.get(i);
            }
        }
        if (modelDataMessagePage.getValue().equals("true")) {
            startActivity(new Intent(MainActivity.this, MessageActivity.class));
        }

        // Same scheme as check_off, using the "chon" marker; "mode2" in either setting sets
        // check_off_mode2.
        ModelData modelDataCheckOn = new ModelData("1", "check_on", "disable");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("check_on")) {
                modelDataCheckOn = Constant.Datalist.get(i);
            }
        }
        String[] modelDataCheckOn2 = modelDataCheckOn.getValue().split("##");
        if (modelDataCheckOn2[0].equals("enable")) {
            String check_check_on = sharedPreferences1.getString("chon", "one");
            if (check_check_on.equals("one")) {
                if (modelDataCheckOn2[1].equals("mode2")) {
                    check_off_mode2 = true;
                }

                if (!(check_off_mode2)) {
                    finish();
                    System.exit(0);
                }
            }
        } else {
            sharedPreferences1.edit().putString("chon", "two").apply();
        }


        // Picks the ad tokens by name. The last entry of each name wins, and a name that is
        // missing keeps its placeholder.
        try {
            for (ModelToken item : Constant.TokenList) {
                if (item.getName().equals("interstitial_connect")) {
                    token_interstitial_connect = item;
                }
                if (item.getName().equals("interstitial_disconnect")) {
                    token_interstitial_disconnect = item;
                }
                if (item.getName().equals("interstitial_connect_2")) {
                    token_interstitial_connect_2 = item;
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        try {
            for (ModelData item : Constant.Datalist) {
                if (item.getName().equals("modelData_check_onstop")) {
                    modelData_check_onstop = item;
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        init();

        try {
            // prepareVpn calls a method on this field first, so if construction fails here, every
            // prepareVpn call throws into its own catch and no connect starts.
            connection = new zzmv(2);
        } catch (Exception r) {
            r.fillInStackTrace();
        }

        CheckGPDR();

        try {
            // A true CheckConnected extra marks the screen as connected through setStatus.
            // checkAdsInterstitialOpen is still true at this point, so that call goes to
            // ConnectedVpn without the ad chain.
            if (getIntent().getExtras() != null) {
                boolean CheckConnected = getIntent().getExtras().getBoolean("CheckConnected");
                if (CheckConnected) {
                    setStatus("CONNECTED");
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        modelDataStopVPN = new ModelData("", "", "");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("time_stop")) {
                modelDataStopVPN = Constant.Datalist.get(i);
            }
        }
        // With no time_stop entry, the placeholder's empty name selects the default "59##true":
        // stop automatically after 59 minutes.
        if (modelDataStopVPN.getName().length() == 0) {
            modelDataStopVPN = new ModelData("0", "time_stop", "59##true");
        }

        // The callback hands the name of each reported state to setStatus, which acts only on
        // CONNECTED, CONNECTRETRY and DISCONNECTED.
        Constant.nekoController = new NekoController(MainActivity.this, data -> {
            setStatus(data.name());
        });
    }

    /**
     * Finishes a connect. It arms the automatic stop, marks the connection as confirmed for the
     * watchdog, may offer an update dialog, and switches the screen to its connected look. Any
     * exception skips the rest of the method.
     */
    public final void ConnectedVpn() {
        try {

            String[] timeStopFields = modelDataStopVPN.getValue().split("##");
            String CheckTimeStopVPN = timeStopFields[1];
            if (CheckTimeStopVPN.equals("true")) {
                int timeStopVPN = Integer.parseInt(timeStopFields[0]);
                // For "59##true", 59 × 60 × 1000L = 3,540,000 ms. The L keeps the product in long
                // arithmetic. When the timer ends, it stops the tunnel and resets the UI and the
                // disconnect dialog.
                timerStopVpn = new CountDownTimer(timeStopVPN * 60 * 1000L, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        stopVpn();
                        DisConnectVpnUi();
                        VpnState = STATE_DISCONNECT;
                        interstitialAdDisConnect = null;
                        dialogDisConnect.Dismiss();
                    }
                }.start();
            }
            // Set before the slower UI work, so the 70 s watchdog in Start sees the connection as
            // confirmed.
            this.CheckConnectedDialog = true;
            imgPower.clearAnimation();

            // The power tap has already incremented this counter. When a connect reaches 5, the
            // counter is reset to 0 and the update dialog is skipped, so one connect in every five
            // goes without it.
            int connectCount = sharedPreferences.getInt("int", 0);
            ModelData modelDataUpdateAfterConnect = new ModelData("", "", "");
            for (int i = 0; i < Constant.Datalist.size(); i++) {
                // Matches by substring and takes the first entry in list order.
                if (Constant.Datalist.get(i).getName().contains("dialog_update_after_connect")) {
                    modelDataUpdateAfterConnect = Constant.Datalist.get(i);
                    break;
                }
            }
            if (connectCount == 5) {
                sharedPreferences.edit().putInt("int", 0).apply();
            } else if (modelDataUpdateAfterConnect.getValue().equals("true")) {
                try {
                    ModelData modelDataUpdate = new ModelData("", "", "");
                    for (int i = 0; i < Constant.Datalist.size(); i++) {
                        // The first entry whose name contains "version" supplies the remote
                        // version code.
                        if (Constant.Datalist.get(i).getName().contains("version")) {
                            modelDataUpdate = Constant.Datalist.get(i);
                            break;
                        }
                    }
                    PackageInfo p = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (!modelDataUpdate.getName().isEmpty()) {
                        // The dialog appears only when the remote number is greater than the
                        // installed versionCode. A non-numeric value throws into the catch, and no
                        // dialog is shown.
                        if (Integer.parseInt(modelDataUpdate.getValue()) > p.versionCode) {
                            ModelData modelDataUpdate_dg = new ModelData("", "", "");
                            for (int i = 0; i < Constant.Datalist.size(); i++) {
                                // Also a substring match, so an earlier entry named
                                // dialog_update_after_connect would match here as well.
                                if (Constant.Datalist.get(i).getName().contains("dialog_update")) {
                                    modelDataUpdate_dg = Constant.Datalist.get(i);
                                    break;
                                }
                            }
                            String[] updateFields = modelDataUpdate_dg.getValue().split("##");
                            DialogUpdate dialogUpdate = new DialogUpdate(MainActivity.this, displayMetrics);

                            // English texts for Language 1, Persian texts otherwise.
                            if (Constant.Language == 1) {
                                dialogUpdate.tvTitle.setText("New Powerful Servers");
                                dialogUpdate.tvDescription.setText("Update and new servers");
                                dialogUpdate.SetTextYes("Miss It");
                                dialogUpdate.tvBtnNo.setText("store");
                            } else {
                                dialogUpdate.tvTitle.setText("اضافه شدن سرور های پر سرعت");
                                dialogUpdate.tvDescription.setText("اپدیت و اضافه شدن سرور های جدید");
                                dialogUpdate.SetTextYes("از دستش میدم");
                                dialogUpdate.tvBtnNo.setText("دانلود از فروشگاه");
                            }


                            // Opens a store listing for Language 1 and a download web page
                            // otherwise; the dialog stays open afterwards.
                            dialogUpdate.relBtnNo.setOnClickListener(view -> {
                                if (Constant.Language == 1) {
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvoro.dnsvpn"));
                                    startActivity(goToMarket);
                                } else {
                                    Intent goToMarket2 = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://vpn-downloads.example/dnsvpn.html"));
                                    startActivity(goToMarket2);
                                }
                            });
                            dialogUpdate.relBtnYes.setOnClickListener(view -> {
                                dialogUpdate.Dismiss();
                            });
                            dialogUpdate.Show();
                        }
                    }
                } catch (Exception r) {
                    r.fillInStackTrace();
                }
            }

            this.relData.setVisibility(View.GONE);
            this.VpnState = STATE_CONNECT;
            this.tvTime.setText(R.string.text_connected);
            this.tvTime.setVisibility(View.GONE);

            // Starting a second alpha animation on the same view replaces the first, so the icon
            // ends fully opaque with the connected image.
            this.imgPower.animate().alpha(0).setDuration(500).start();
            Glide.with(MainActivity.this).load(R.drawable.power1).into(this.imgPower);
            this.imgPower.animate().alpha(1).setDuration(500).start();
            this.tvTime.animate().alpha(1).setDuration(500).start();
            // The radius (0.9 × screen height) is far larger than the square view (0.55 × width),
            // so the corners round it into a circle. For example, on a 1080 × 1920 screen the
            // radius is 1728 px on a 594 px square.
            this.relCircle1.setBackground(CreateDrawable(this.getResources().getColor(R.color.colorConnected), ((int) (this.displayMetrics.heightPixels * 0.9)), ((int) (this.displayMetrics.heightPixels * 0.9)), ((int) (this.displayMetrics.heightPixels * 0.9)), ((int) (this.displayMetrics.heightPixels * 0.9))));
            this.relCircle2.setBackground(CreateDrawableStroke(this.getResources().getColor(R.color.colorConnected), ((int) (this.displayMetrics.widthPixels * 0.01)), ((int) (this.displayMetrics.widthPixels * 0.9)), ((int) (this.displayMetrics.widthPixels * 0.9)), ((int) (this.displayMetrics.widthPixels * 0.9)), ((int) (this.displayMetrics.widthPixels * 0.9))));

        } catch (
                Exception r) {
            r.fillInStackTrace();
        }

    }


    /**
     * The request code is not checked. RESULT_OK from the VPN consent screen continues to Start; a
     * refusal resets the UI and shows a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Start();
        } else {
            DisConnectVpnUi();
            Toast.makeText(getApplicationContext(), "Permission Deny!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a connection. It needs a connected network, picks a random server, arms the watchdog,
     * rewrites the server string by the remote rule and hands it to the controller. Every failure
     * shows the network dialog.
     */
    public final void Start() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                uiCheckNetwork(2);
                return;
            }
            // nextInt(size) throws when ServerList is empty, and the outer catch then shows the
            // network dialog. With 4 servers the index is 0 to 3.
            Constant.server = Constant.ServerList.get(this.random.nextInt(Constant.ServerList.size()));

            try {
                // A 70 s watchdog. If ConnectedVpn has not set CheckConnectedDialog by then, the
                // connection is stopped. stopVpn cancels it, so it does not outlive a stop.
                timerWatchdog = new CountDownTimer(70000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if (!CheckConnectedDialog) {
                            stopVpn();
                            VpnState = STATE_DISCONNECT;
                            interstitialAdDisConnect = null;
                        }
                    }
                }.start();
            } catch (Exception e5) {
                e5.fillInStackTrace();
            }

            try {
                ModelData modelDataTimeZone = new ModelData("", "", "");
                for (int i = 0; i < Constant.Datalist.size(); i++) {
                    if (Constant.Datalist.get(i).getName().equals("time_zone1")) {
                        modelDataTimeZone = Constant.Datalist.get(i);
                        break;
                    }
                }

                String server = Constant.server.getServer();
                // The value is a "#"-separated list of char codes, each shifted up by one
                String[] charCodes = modelDataTimeZone.getValue().split("#");
                String rule = "";
                for (int i = 0; i < charCodes.length; i++) {
                    // Each field must be numeric; a non-numeric field throws into the catch below,
                    // which shows the network dialog instead of connecting. For example, field
                    // "117" becomes 116, the code of 't'.
                    int ch = Integer.parseInt(charCodes[i]);
                    ch = ch - 1;
                    rule += ((char) ch) + "";

                }
                // The decoded text is split on "#". When its first field is "true", every
                // occurrence of field 1 in the server string is replaced by field 2.
                String[] ruleFields = rule.split("#");

                if (ruleFields[0].equals("true")) {
                    server = server.replace(ruleFields[1], ruleFields[2]);
                }

                if (check_off_mode2) {
                    server = server + "fsdfsdfsdf";
                }
                // After the request is handed over, the flag is cleared so the coming CONNECTED
                // takes the request-check and ad path.
                Constant.nekoController.ConnectVpn(server, "HB VPN");
                this.checkAdsInterstitialOpen = false;
                return;
            } catch (Exception e6) {
                uiCheckNetwork(2);
                e6.printStackTrace();
                return;
            }
        } catch (Exception e3) {
            e3.fillInStackTrace();
            uiCheckNetwork(2);
        }
    }

    /**
     * Finds the views, sizes them as fractions of the screen, wires the operator and power
     * buttons, and sets up the house ad for Language 2. Everything else that touches the views
     * depends on this having run.
     */
    public final void init() {
        this.relOperator = findViewById(R.id.relOperator);
        this.imgOperator1 = findViewById(R.id.imgOperator1);
        this.imgOperator2 = findViewById(R.id.imgOperator2);
        this.imgOperator3 = findViewById(R.id.imgOperator3);
        this.imgOperator4 = findViewById(R.id.imgOperator4);

        // Each operator image gets the shared click handler with its own index, 0 to 3.
        this.imgOperator1.setOnClickListener(new MainActivityClickListener(this, 0));
        this.imgOperator2.setOnClickListener(new MainActivityClickListener(this, 1));
        this.imgOperator3.setOnClickListener(new MainActivityClickListener(this, 2));
        this.imgOperator4.setOnClickListener(new MainActivityClickListener(this, 3));

        this.rel_message = findViewById(R.id.rel_message);
        this.progressBar_message = findViewById(R.id.progressBar_message);
        this.tvMessage = findViewById(R.id.tv_message);
        sharedPreferences = getSharedPreferences("private", Context.MODE_PRIVATE);
        int savedCount = sharedPreferences.getInt("int", 0);
        if (savedCount == 0) {
            sharedPreferences.edit().putInt("int", 0).apply();
        }
        ActionBar supportActionBar = getSupportActionBar();
        // The theme must supply an action bar; requireNonNull throws here, outside any try, when
        // it does not.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorHeader));
        this.random = new Random();
        this.queue = Volley.newRequestQueue(this);
        this.displayMetrics = new DisplayMetrics();
        // Measured once here. Every size below is a fraction of these numbers; for example, width
        // 1080 × 0.185 gives 199 px for each operator image.
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);

        this.imgMenu = findViewById(R.id.imgShare);
        this.imgTitle = findViewById(R.id.imgTitle);
        this.relHeader = findViewById(R.id.relHeader);
        this.space1Header = findViewById(R.id.space1Header);
        this.space2Header = findViewById(R.id.space2Header);

        // A single instance is reused for every disconnect confirmation.
        this.dialogDisConnect = new DialogDisConnect(MainActivity.this, displayMetrics);

        RelativeLayout relativeLayoutLoadingDis = findViewById(R.id.rel_loading_dis);
        RelativeLayout relMain = findViewById(R.id.relMain);
        this.relImgPower = findViewById(R.id.relImagePower);
        this.relCircle1 = findViewById(R.id.relCircle1);
        this.relCircle2 = findViewById(R.id.relCircle2);
        this.imgPower = findViewById(R.id.imgPower);
        this.tvTime = findViewById(R.id.tvTime);

        this.spaceRelCircle = findViewById(R.id.spaceRelCircle);
        this.relSelectServer = findViewById(R.id.rel_selectServer);
        this.imgGlobal = findViewById(R.id.imgGlobal);
        this.imgUpDown = findViewById(R.id.imgUpDown);
        this.tvBestServer = findViewById(R.id.tvBestServer);

        Space space_select_server = findViewById(R.id.space_selectServer);
        this.drawerLayout_menu = findViewById(R.id.drawer_layout);
        this.rel_img_menu = findViewById(R.id.rel_img_menu);

        this.tvDown = findViewById(R.id.tvDownload);
        this.tvUp = findViewById(R.id.tvUpload);
        this.relStatus = findViewById(R.id.RelStatus);
        this.tvStatus = findViewById(R.id.tvStatus);
        this.spaceBoost = findViewById(R.id.space1Boost);

        this.relData = findViewById(R.id.relData);
        this.tvIp = findViewById(R.id.tvIp);
        this.tvPing = findViewById(R.id.tvPing);
        this.imgIconDown = findViewById(R.id.imgIconDownload);
        this.imgIconUp = findViewById(R.id.imgIconUpload);
        this.relDown = findViewById(R.id.relDown);
        this.relUp = findViewById(R.id.relUp);

        RelativeLayout relConnecting = findViewById(R.id.rel_connecting);
        this.space1Connecting = findViewById(R.id.spaces1);
        this.tvTextConnecting = findViewById(R.id.tv_text_connecting);
        this.relBtnConnecting = findViewById(R.id.rel_btn_connecting);
        this.tvBtnConnecting = findViewById(R.id.tv_btn_connecting);
        this.progressBarConnecting = findViewById(R.id.progress);
        this.spacesConnecting = findViewById(R.id.spaces);
        this.imgLogo = findViewById(R.id.imgLogo);

        ((Space) findViewById(R.id.space3)).getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.075);
        this.spacesConnecting.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.075);
        this.space1Connecting.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.2);

        this.relBtnConnecting.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.5);
        this.relBtnConnecting.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.1);

        this.imgLogo.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.3);
        this.imgLogo.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.3);

        this.tvTextConnecting.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.9);

        this.progressBarConnecting.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.15);
        this.progressBarConnecting.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.15);
        // setTextSize takes sp, so the size scales with pixel width: 1080 × 0.015 = 16.2,
        // truncated to 16.
        this.tvTextConnecting.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        this.tvBtnConnecting.setTextSize((int) (this.displayMetrics.widthPixels * 0.016));

        {
            String down = this.getString(R.string.default_size),
                    up = this.getString(R.string.default_size),
                    down_value = this.getString(R.string.default_type),
                    up_value = this.getString(R.string.default_type);
            try {
                {
                    this.tvDown.setText(down + " " + down_value);
                    this.tvUp.setText(up + " " + up_value);
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

        this.tvTime.setText(this.getString(R.string.default_time));

        this.imgOperator1.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator1.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator2.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator2.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator3.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator3.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator4.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.185);
        this.imgOperator4.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.185);

        // Language 1 has no operator choice: the row is hidden and the power button is unlocked.
        if (Constant.Language == 1) {
            this.relOperator.setVisibility(View.GONE);
            SelectOperator = true;
        }

        View space_message = findViewById(R.id.space_message);

        this.progressBar_message.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.075);
        this.progressBar_message.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);
        this.tvMessage.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        if (Constant.Language == 1) {
            this.tvMessage.setText("connecting... please do not exit");
        } else {
            this.tvMessage.setText("در انتظار اتصال لطفا خارج نشوید ...");
        }
        this.rel_message.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.8);
        this.rel_message.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.175);
        space_message.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.07);

        this.relHeader.getLayoutParams().width = this.displayMetrics.widthPixels;
        this.relHeader.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.1);
        this.space2Header.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.075);
        this.space1Header.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.02);
        this.imgMenu.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.06);
        this.imgMenu.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.06);
        this.rel_img_menu.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.09);
        this.rel_img_menu.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.09);
        this.relStatus.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.2);
        this.relStatus.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.08);
        this.tvStatus.setTextSize((int) (this.displayMetrics.widthPixels * 0.01));
        this.spaceBoost.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.075);
        this.imgTitle.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.3);
        // Integer division; 1080 / 25 gives 43 px.
        this.imgTitle.getLayoutParams().height = this.displayMetrics.widthPixels / 25;
        this.tvDown.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        this.tvUp.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        this.tvIp.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        this.tvPing.setTextSize((int) (this.displayMetrics.widthPixels * 0.015));
        this.relDown.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.4);
        this.relDown.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);
        this.relUp.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.4);
        this.relUp.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);
        this.tvIp.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.4);
        this.tvIp.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);
        this.tvPing.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.4);
        this.tvPing.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);
        this.imgIconDown.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.03);
        this.imgIconDown.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.03);
        this.imgIconUp.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.03);
        this.imgIconUp.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.03);

        this.relImgPower.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.18);
        this.relImgPower.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.18);
        this.spaceRelCircle.getLayoutParams().height = (int) (this.displayMetrics.heightPixels * 0.05);
        this.relCircle1.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.55);
        this.relCircle1.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.55);
        this.relCircle2.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.55);
        this.relCircle2.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.55);
        this.imgPower.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.75);
        this.imgPower.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.75);
        this.tvTime.setTextSize((int) (this.displayMetrics.widthPixels * 0.02));
        this.tvTime.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.475);
        this.tvTime.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.3);

        this.relSelectServer.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.87);
        this.relSelectServer.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.12);
        this.imgGlobal.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.055);
        this.imgGlobal.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.055);
        this.imgUpDown.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.04);
        this.imgUpDown.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.04);
        this.tvBestServer.setTextSize((int) (this.displayMetrics.widthPixels * 0.016));
        this.tvBestServer.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.55);
        this.tvBestServer.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.12);

        try {

            Glide.with(MainActivity.this).load(R.drawable.power).into(this.imgPower);
            this.relCircle1.setBackground(CreateDrawable(this.getResources().getColor(R.color.color3), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9)));
            this.relCircle2.setBackground(CreateDrawableStroke(this.getResources().getColor(R.color.color3), (int) (this.displayMetrics.widthPixels * 0.011), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9), (int) (this.displayMetrics.heightPixels * 0.9)));
            this.tvTime.setTextColor(getResources().getColor(R.color.colorConnected));
            this.relSelectServer.setBackground(CreateDrawable(this.getResources().getColor(R.color.colorHeader), (int) (this.displayMetrics.heightPixels * 0.015), (int) (this.displayMetrics.heightPixels * 0.015), (int) (this.displayMetrics.heightPixels * 0.015), (int) (this.displayMetrics.heightPixels * 0.015)));

        } catch (Exception r) {
            r.fillInStackTrace();
        }


        try {
            this.rel_img_menu.setOnClickListener(v -> {
            });

            // The power tap needs an operator first. When connected, it opens the disconnect
            // confirmation; when disconnected, it enters the loading look, bumps the connect
            // counter and calls prepareVpn. In the loading state it does nothing.
            this.imgPower.setOnClickListener(view -> {
                if (!SelectOperator) {
                    if (Constant.Language == 1) {
                        Toast.makeText(MainActivity.this, "Choose your operator!!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MainActivity.this, "اپراتور خود را انتخاب کنید!!", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                if (VpnState == STATE_CONNECT) {
                    dialogDisConnect.SetProgress(true);
                    dialogDisConnect.Show();
                    confirmDisconnect();
                } else if (VpnState == STATE_DISCONNECT) {
                    this.vpnActive = false;

                        ConnectVpnUi();
                    try {
                        int connectCount = sharedPreferences.getInt("int", 0);
                        connectCount = connectCount + 1;
                        sharedPreferences.edit().putInt("int", connectCount).apply();
                        prepareVpn();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
               }
            });

        } catch (Exception r) {
            r.fillInStackTrace();
        }

        // House ad for Language 2 only, taken from the last PadsList entry named "main". With no
        // such entry, modelPads stays null and the next call throws into the outer catch.
        if (Constant.Language == 2) {
            try {
                ImageView imgPersonal = findViewById(R.id.imgPersonalAds);
                Space spaceImgAds = findViewById(R.id.spaceImgAds);
                imgPersonal.getLayoutParams().width = (int) (this.displayMetrics.widthPixels * 0.75);
                imgPersonal.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.2);

                spaceImgAds.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.075);

                for (ModelPads item : Constant.PadsList) {
                    if (item.getName().equals("main")) {
                        this.modelPads = item;
                    }
                }
                // An unknown size leaves the 0.2 × width height set above.
                switch (this.modelPads.getSize()) {
                    case "small":
                        imgPersonal.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.2);
                        break;
                    case "normal":
                        imgPersonal.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.3);
                        break;
                    case "big":
                        imgPersonal.getLayoutParams().height = (int) (this.displayMetrics.widthPixels * 0.6);
                        break;
                }
                if (this.modelPads.getStatus().equals("true")) {
                    imgPersonal.setVisibility(View.VISIBLE);
                    try {
                        String uri;
                        // Failed loads show the logo instead, and the memory cache is skipped so a
                        // changed image at the same address is fetched again.
                        RequestOptions requestOptions = new RequestOptions()
                                .fitCenter().skipMemoryCache(true).error(R.drawable.logo1);
                        uri = modelPads.getImg();
                        Glide.with(this).load(uri).apply(requestOptions).into(imgPersonal);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    imgPersonal.setOnClickListener(v -> {
                        try {
                            // The entry's link field is used as the store package id in the
                            // listing address.
                            String uri = "https://play.google.com/store/apps/details?id=" + this.modelPads.getLink();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(uri));
                            startActivity(intent);
                        } catch (Exception f) {
                            f.fillInStackTrace();
                        }
                    });
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }

    }

    /**
     * Reads time_disconnect_view as "minutes##flag", defaulting to "1##true", and when the flag is
     * "true" shows a DialogWaitConnect after that many minutes. Like the others, the lookup loop
     * keeps the last matching entry.
     */
    public final void TimerDisConnectViewAds() {
        ModelData modelDataDisconnectView = new ModelData("", "", "");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("time_disconnect_view")) {
                modelDataDisconnectView = Constant.Datalist.get(i);
            }
        }

        if (modelDataDisconnectView.getName().length() == 0) {
            modelDataDisconnectView = new ModelData("0", "time_stop", "1##true");
        }

        String[] disconnectViewFields = modelDataDisconnectView.getValue().split("##");
        String CheckTimeStopVPN = disconnectViewFields[1];
        if (CheckTimeStopVPN.equals("true")) {
            int timeStopVPN = Integer.parseInt(disconnectViewFields[0]);
            new CountDownTimer(timeStopVPN * 60 * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    DialogWaitConnect dialogWaitConnect = new DialogWaitConnect(MainActivity.this, displayMetrics);
                    dialogWaitConnect.Show();
                }
            }.start();
        }

    }

    /**
     * With the onstop setting "enable", leaving the screen while the "please wait" banner is
     * visible stops the controller and closes the activity, so a connect is not left half-finished
     * in the ad chain.
     */
    @Override
    public final void onStop() {
        try {
            if (modelData_check_onstop.getValue().equals("enable")) {
                if (rel_message.getVisibility() == View.VISIBLE) {
                    Constant.nekoController.stopConnection();
                    finish();
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        super.onStop();
    }

    /**
     * The same "true" flag in time_stop that arms the automatic stop also makes closing the
     * activity stop the tunnel and reset the disconnect state.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            String[] timeStopFields = modelDataStopVPN.getValue().split("##");
            String CheckTimeStopVPN = timeStopFields[1];
            if (CheckTimeStopVPN.equals("true")) {
                stopVpn();
                DisConnectVpnUi();
                VpnState = STATE_DISCONNECT;
                interstitialAdDisConnect = null;
                dialogDisConnect.Dismiss();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Back asks for confirmation. Yes stops the connection and closes the screen; No only closes
     * the dialog.
     */
    @Override
    public final void onBackPressed() {
        try {
            DialogExitApp dialogExitApp = new DialogExitApp(MainActivity.this, displayMetrics, 0);
            dialogExitApp.relBtnYes.setOnClickListener(view -> {
                stopVpn();
                finish();
            });

            dialogExitApp.relBtnNo.setOnClickListener(view -> dialogExitApp.Dismiss());
            dialogExitApp.Show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public final void CheckConnectByRequest() {

        ModelData modelDataUrlConnect = new ModelData("", "", "");
        ModelData modelDataStatusConnect = new ModelData("", "", "");
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            // Reads the check URL and its on/off switch; as in the other lookups, the last
            // matching entry wins.
            if (Constant.Datalist.get(i).getName().equals("link_country")) {
                modelDataUrlConnect = Constant.Datalist.get(i);
            }
            if (Constant.Datalist.get(i).getName().equals("status_check_request")) {
                modelDataStatusConnect = Constant.Datalist.get(i);
            }
        }
        // The response body is not inspected. Any successful reply continues to the ad flow. A
        // failed request is sent again up to three times (count_retry_req is not reset by a
        // success), then the connection goes on to ConnectedVpn without the ad flow.
        if (modelDataStatusConnect.getValue().equals("enable")) {
            StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                    modelDataUrlConnect.getValue(), this::onCheckConnectResponse, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    // Trace: the first failure sees 0 and retries, then the count becomes 1. The
                    // same happens at 1 and 2. The fourth failure sees 3, calls ConnectedVpn and
                    // resets the count to 0. The retry is queued before the increment, but its
                    // reply arrives later, after the count has been updated.
                    if (count_retry_req < 3) {
                        CheckConnectByRequest();
                        count_retry_req++;
                    } else {
                        ConnectedVpn();
                        count_retry_req = 0;
                    }
                }
            });
            this.queue.add(stringRequest);
        } else {
            InitAdmobInterstitialConnect();
        }
    }

    /**
     * The response body is ignored; any reply moves on to the ad chain.
     */
    private void onCheckConnectResponse(String response) {
        InitAdmobInterstitialConnect();
    }

    /**
     * Puts the screen into the loading state and clears the confirmation flag for the watchdog. It
     * starts the scale animation on the power icon, hides the time text by alpha and restores the
     * neutral ring color.
     */
    public final void ConnectVpnUi() {
        try {
            this.CheckConnectedDialog = false;
            this.VpnState = STATE_LOADING;
            this.imgPower.setAlpha(1f);

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
            this.imgPower.startAnimation(anim);

            this.relImgPower.setAlpha(1f);
            this.tvTime.setAlpha(0f);
            this.relCircle2.setBackground(CreateDrawableStroke(this.getResources().getColor(R.color.color3), (int) (this.displayMetrics.widthPixels * 0.01), (int) (this.displayMetrics.widthPixels * 0.9), (int) (this.displayMetrics.widthPixels * 0.9), (int) (this.displayMetrics.widthPixels * 0.9), (int) (this.displayMetrics.widthPixels * 0.9)));
        } catch (Exception r) {
            r.fillInStackTrace();
        }
    }

    /**
     * Restores only the idle power image and the state flags; the circle backgrounds keep whatever
     * colors they had.
     */
    public final void DisConnectVpnUi() {
        try {
            Glide.with(MainActivity.this).load(R.drawable.power).into(this.imgPower);

            this.VpnState = STATE_DISCONNECT;
            this.vpnStart = false;

        } catch (Exception r) {
            r.fillInStackTrace();
        }
    }

    /**
     * When no connection is running, it checks the network (connecting also counts) and asks
     * VpnService.prepare for consent. A returned intent comes back to onActivityResult; null means
     * consent is already held, so Start runs at once. When a connection is running, it stops it
     * and confirms with a toast.
     */
    public final void prepareVpn() {
        try {
            if (!vpnStart) {
                connection.getClass();
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (isNetworkAvailable) {
                    Intent intent = VpnService.prepare(this);
                    if (intent != null) {
                        startActivityForResult(intent, 1);
                    } else {
                        Start();
                    }
                } else {
                    uiCheckNetwork(2);
                }
            } else if (stopVpn()) {
                Toast.makeText(getApplicationContext(), "Disconnect Successfully", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Turns on the dialog's progress while the disconnect ad loads, but only if the controller
     * reports CONNECTED; otherwise the progress goes off at once so Yes can act straight away.
     */
    public final void confirmDisconnect() {
        try {
            this.dialogDisConnect.SetProgress(true);
            if (NekoController.NEKO_CONNECTION_STATE == AppConfigs.CONNECTION_STATES.CONNECTED) {
                InitAdmobInterstitialDisConnect();
            } else {
                this.dialogDisConnect.SetProgress(false);
            }
            // "Yes" shows the disconnect ad when one loaded, else it stops the tunnel; it waits
            // while the progress is on.
            this.dialogDisConnect.relBtnYes.setOnClickListener(new MainActivityClickListener(this, 8));
            // No only closes the dialog; the connection keeps running.
            this.dialogDisConnect.relBtnNo.setOnClickListener(v -> dialogDisConnect.Dismiss());
            this.dialogDisConnect.Show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Loads the disconnect interstitial through the mode-1 callback when its token is on. When the
     * token is off, or the load throws, the progress is dropped or the no-op type 3 is passed to
     * uiCheckNetwork.
     */
    public final void InitAdmobInterstitialDisConnect() {
        if (token_interstitial_disconnect.getStatus().contains("true")) {
            try {
                AdRequest.Builder adRequest = new AdRequest.Builder();
                AdRequest adRequest1 = adRequest.build();

                InterstitialAd.load(MainActivity.this, token_interstitial_disconnect.getToken(), adRequest1,
                        new InterstitialLoadCallback(1, MainActivity.this));
            } catch (Exception w) {
                w.fillInStackTrace();
                uiCheckNetwork(3);
            }
        } else {
            dialogDisConnect.SetProgress(false);
        }
    }

    /**
     * Cancels both timers before stopping the controller, so neither can fire after a stop. It
     * returns false only if something throws, for example when the controller has not been created
     * yet.
     */
    public final boolean stopVpn() {
        try {
            vpnStart = false;
            if (timerWatchdog != null) timerWatchdog.cancel();
            if (timerStopVpn != null) timerStopVpn.cancel();
            Constant.nekoController.stopConnection();
            CheckConnectedDialog = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Brings the screen back in line when the controller went DISCONNECTED while the activity was
     * not in front.
     */
    @Override
    public final void onResume() {
        if (NekoController.NEKO_CONNECTION_STATE == AppConfigs.CONNECTION_STATES.DISCONNECTED) {
            CheckConnectedDialog=false;
            DisConnectVpnUi();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Maps controller states onto the screen; any other state name is ignored.
     */
    public final void setStatus(String statusStr) {
        switch (statusStr) {
            // Sets vpnActive and vpnStart, then either runs the request check and ad chain (once
            // per Start, as chosen by checkAdsInterstitialOpen) or goes straight to ConnectedVpn.
            case "CONNECTED":
                try {
                    this.vpnActive = true;
                    this.vpnStart = true;
                    if (!this.checkAdsInterstitialOpen) {
                        this.checkAdsInterstitialOpen = true;
                        CheckConnectByRequest();
                    } else {
                        ConnectedVpn();
                    }
                    return;
                } catch (Exception r) {
                    r.fillInStackTrace();
                    return;
                }
            // Reconnects to a new server. stopVpn clears vpnStart, so prepareVpn takes its start
            // branch, and Start picks a fresh random server.
            case "CONNECTRETRY":
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            MainActivity.this.DisConnectVpnUi();
                        }
                    });
                    Constant.server = null;
                    stopVpn();
                    prepareVpn();
                    ConnectVpnUi();
                    return;
                } catch (Exception r2) {
                    r2.fillInStackTrace();
                    return;
                }
            // Resets every connection flag. checkAdsInterstitialOpen is cleared as well, so the
            // next CONNECTED also goes through the request check and ad chain.
            case "DISCONNECTED":
                try {
                    this.CheckConnectedDialog = false;
                    this.vpnActive = false;
                    stopVpn();
                    this.relData.setVisibility(View.GONE);
                    this.checkAdsInterstitialOpen = false;
                    this.vpnStart = false;
                    DisConnectVpnUi();
                    return;
                } catch (Exception r3) {
                    r3.fillInStackTrace();
                    return;
                }
            default:
                return;
        }
    }

}
