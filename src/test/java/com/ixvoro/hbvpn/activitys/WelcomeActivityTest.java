package com.ixvoro.hbvpn.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.Launcher;
import com.ixvoro.hbvpn.MainActivity;
import com.ixvoro.hbvpn.R;
import com.ixvoro.hbvpn.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import io.nekohasekai.sagernet.bg.BaseService;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private ApiServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        if (server != null) server.close();
        TimeZone.setDefault(zone);
    }

    private ActivityController<WelcomeActivity> start(String config) throws Exception {
        if (server == null) {
            server = ApiServer.start(config);
            Launcher.pointAt(server.url());
        }
        return Robolectric.buildActivity(WelcomeActivity.class);
    }

    private WelcomeActivity launch(JSONObject config) throws Exception {
        return start(config.toString()).setup().get();
    }

    /**
     * Launches the splash with the clock standing until the test moves it: frames do not move it
     * (else any idle runs the whole 4.5 s fade), and no window is shown, whose frame barriers
     * would hold the response back while the clock stands.
     */
    private WelcomeActivity launchStill(JSONObject config) throws Exception {
        ShadowChoreographer.setPaused(true);
        return start(config.toString()).create().start().resume().get();
    }

    /** The activity the given one starts next (the looper and requests run meanwhile). */
    private static Intent next(Activity from) {
        assertTrue(Launcher.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 20000));
        return shadowOf(from).getNextStartedActivity();
    }

    private static boolean opens(Activity from, Class<?> type) {
        return next(from).getComponent().getClassName().equals(type.getName());
    }

    private static Dialog dialog() {
        assertTrue(Launcher.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's due tasks (the clock stays) until the condition holds. */
    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String closedUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/app/get.php";
        }
    }

    private static void setVpnTransport(boolean vpn) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(vpn ? NetworkCapabilities.TRANSPORT_VPN : NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    // The POST (with the GDController field) fills the lists; data first, then the fade.
    @Test
    public void startLoadsDataThenOpensMainScreenAfterFade() throws Exception {
        WelcomeActivity splash = launchStill(TestSupport.config());
        await(() -> splash.checkOpen);
        assertFalse(splash.checkFinish);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(3, Constant.TokenList.size());
        assertEquals(1, Constant.PadsList.size());
        assertEquals(5, Constant.AllServerList.size());
        assertEquals(25, Constant.Datalist.size());
        assertEquals(1, Constant.UrlList.size());
        assertTrue(opens(splash, MainActivity.class));
        assertTrue(splash.isFinishing());
        assertEquals(1, server.requests());
        HttpURLConnection bare = (HttpURLConnection) new URL(server.url()).openConnection();
        bare.setDoOutput(true);
        bare.getOutputStream().write("other=1".getBytes());
        assertEquals(403, bare.getResponseCode());
    }

    // A body that is not the JSON retries the same host 4 times, then the network dialog; its
    // Retry sends again and, the fade being done, moves on.
    @Test
    public void badBodyRetriesFourTimesThenDialogRetrySendsAgain() throws Exception {
        WelcomeActivity splash = start("<html>busy</html>").setup().get();
        Dialog dialog = dialog();
        assertTrue(Launcher.runUntil(() -> splash.checkFinish, 10000));
        assertEquals(5, server.requests());
        assertEquals(0, splash.getCountRetryError());
        assertEquals("Retry", text(dialog, R.id.tvBtnYes));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        server.setConfig(ApiServer.defaultConfig());
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(opens(splash, MainActivity.class));
        assertEquals(6, server.requests());
    }

    // Domains sent in data are stored and used by the next launch; network errors walk
    // stored domain1, stored domain2, the built-in domain2, then the dialog with main_domain back.
    @Test
    public void networkErrorsWalkStoredDomainsThenDialog() throws Exception {
        ServerSocket held = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String main = "http://127.0.0.1:" + held.getLocalPort() + "/app/get.php", one = closedUrl(), two = closedUrl();
        JSONObject config = TestSupport.config();
        TestSupport.setData(config, "domain1", one);
        TestSupport.setData(config, "domain2", two);
        TestSupport.setData(config, "main_domain", main);
        assertTrue(opens(launch(config), MainActivity.class));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(main, app.getSharedPreferences("ddddd", 0).getString("main_domain", ""));

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(one, splash.getModelData_domain1().getValue());
        assertEquals(two, splash.getModelData_domain2().getValue());
        // The first POST waits on the held port; closing it fails that one and the later ones.
        assertEquals(0, splash.getCountRetryError());
        held.close();
        List<String> hosts = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        while (hosts.size() < 8 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
                continue;
            }
            int count = splash.getCountRetryError();
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (splash.getCountRetryError() != count) hosts.add(splash.getCountRetryError() + " " + splash.getModelData_domain_main().getValue());
        }
        String builtIn = "https://backup-two.example/app/get.php";
        assertEquals(Arrays.asList("1 " + main, "2 " + one, "3 " + one, "4 " + two, "5 " + two, "6 " + builtIn,
                "7 " + builtIn, "0 " + main), hosts);
        assertTrue(dialog().isShowing());
        assertEquals(1, server.requests());
    }

    // An empty url array loads the lists but does not move on.
    @Test
    public void emptyUrlArrayLoadsListsButStays() throws Exception {
        WelcomeActivity splash = launch(TestSupport.config().put("url", new JSONArray()));
        assertTrue(Launcher.runUntil(() -> splash.checkFinish && !Constant.Datalist.isEmpty(), 20000));
        assertEquals(5, Constant.AllServerList.size());
        assertTrue(Constant.UrlList.isEmpty());
        assertFalse(splash.checkOpen);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(1, server.requests());
    }

    // Version above versionCode 10 shows the update dialog; store opens the market (a toast
    // where none answers); Miss It goes on.
    @Test
    public void updatePromptStoreAndMissIt() throws Exception {
        WelcomeActivity splash = launch(TestSupport.setData(TestSupport.config(), "version", "11"));
        Dialog dialog = dialog();
        assertEquals("New Powerful Servers", text(dialog, R.id.tvTitle));
        assertEquals("Update and add new servers", text(dialog, R.id.tvDialog));
        assertEquals("store", text(dialog, R.id.tvBtnNo));
        assertEquals("Miss It", text(dialog, R.id.tvBtnYes));
        dialog.findViewById(R.id.relBtnNo).performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixvoro.hbvpn", market.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.relBtnNo).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(opens(splash, MainActivity.class));
    }

    // Language 2 (Asia/Tehran) texts; field 5 of dialog_update "true" keeps the dialog.
    @Test
    public void mandatoryUpdateStaysInLanguage2() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        JSONObject config = TestSupport.setData(TestSupport.config(), "version", "11");
        TestSupport.setData(config, "dialog_update", "New version##Update##store##Miss It##true");
        WelcomeActivity splash = launch(config);
        Dialog dialog = dialog();
        assertEquals(2, Constant.Language);
        assertEquals("اضافه شدن سرور های پر سرعت", text(dialog, R.id.tvTitle));
        assertEquals("از دستش میدم", text(dialog, R.id.tvBtnYes));
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    // Consent text, its button stores secret and opens the main screen; next launch skips it.
    @Test
    public void consentTextThenStraightOnNextLaunch() throws Exception {
        JSONObject config = TestSupport.setData(TestSupport.config(), "gpdr1_status", "enable");
        WelcomeActivity splash = launch(config);
        Intent intent = next(splash);
        assertTrue(splash.isFinishing());
        GpdrActivity gpdr = Robolectric.buildActivity(GpdrActivity.class, intent).setup().get();
        assertEquals("This app keeps no personal data; tap OK to agree.", gpdr.tv_text.getText().toString());
        gpdr.tv_btn.performClick();
        assertEquals("true", gpdr.getSharedPreferences("secret", 0).getString("secret", ""));
        assertTrue(opens(gpdr, MainActivity.class));
        assertTrue(gpdr.isFinishing());
        assertTrue(opens(launch(config), MainActivity.class));
        assertEquals(5, Constant.AllServerList.size()); // the next launch replaces the servers
    }

    // Another VPN active: warning; Retry checks again; Turn Off opens the VPN settings and
    // onResume checks again.
    @Test
    public void otherVpnWarningRetryAndTurnOff() throws Exception {
        setVpnTransport(true);
        ActivityController<WelcomeActivity> controller = start(TestSupport.setData(TestSupport.config(), "check_vpn", "enable").toString()).setup();
        WelcomeActivity splash = controller.get();
        Dialog warning = dialog();
        assertEquals("Warning", text(warning, R.id.tvTitle));
        warning.findViewById(R.id.relBtnYes).performClick();
        assertFalse(warning.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(warning, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.relBtnNo).performClick();
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        setVpnTransport(false);
        controller.pause().resume();
        assertTrue(opens(splash, MainActivity.class));
    }

    // Another VPN active holds the consent flow at the warning with the splash open
    // under it; Turn Off, then back without the VPN: the consent text.
    @Test
    public void consentWaitsBehindOtherVpnWarning() throws Exception {
        setVpnTransport(true);
        JSONObject config = TestSupport.setData(TestSupport.config(), "check_vpn", "enable");
        ActivityController<WelcomeActivity> controller = start(TestSupport.setData(config, "gpdr1_status", "enable").toString()).setup();
        WelcomeActivity splash = controller.get();
        Dialog warning = dialog();
        assertFalse(splash.isFinishing());
        warning.findViewById(R.id.relBtnNo).performClick();
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        setVpnTransport(false);
        controller.pause().resume();
        assertTrue(opens(splash, GpdrActivity.class));
        assertTrue(splash.isFinishing());
    }

    // check_vpn with no VPN transport and version_block without "1.0" go on; with a VPN
    // transport, our own tunnel CONNECTED goes on.
    @Test
    public void vpnCheckAndVersionBlockPass() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("1.0", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        JSONObject config = TestSupport.setData(TestSupport.config(), "check_vpn", "enable");
        TestSupport.setData(config, "version_block", "enable");
        setVpnTransport(false);
        assertTrue(opens(launch(config), MainActivity.class));

        setVpnTransport(true);
        BaseService.setState(BaseService.State.Connected);
        WelcomeActivity splash = launch(config);
        assertTrue(opens(splash, MainActivity.class));
        assertEquals("connected", splash.getLast_STATUS());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // First Back a toast, second closes; after 2 s a single press counts from zero.
    @Test
    public void backTwiceClosesCountResetsAfterTwoSeconds() throws Exception {
        WelcomeActivity splash = launchStill(TestSupport.config());
        String toast = splash.getString(R.string.exit_toast);
        splash.onBackPressed();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
