/*
 * Robolectric tests of MainActivity's connect and disconnect flow. Each test starts with a
 * listening loopback socket as the VPN server and an ApiServer for the link_country request, then
 * edits the JSON config from TestSupport (server links, data entries, ad tokens) before main()
 * loads it and builds the activity. Tests click imgPower, answer the VPN permission intent, then
 * poll VpnState and BaseService's state through Launcher.runUntil, or move the main looper's clock
 * forward to fire timers such as the 70 s watchdog and time_stop. Dialogs are reached through
 * ShadowDialog.getLatestDialog and driven by clicking their button views.
 */
package com.ixvoro.hbvpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.hbvpn.Models.ModelServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import apiserver.ApiServer;
import brirenor.NekoController;
import brirenor.utils.AppConfigs.CONNECTION_STATES;
import io.nekohasekai.sagernet.bg.BaseService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect and disconnect from MainActivity's power button, through the core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private ServerSocket server; // the VPN server: answers the core's TCP connection
    private ApiServer api;       // answers the link_country GET
    /**
     * The config JSON that each test edits before main() passes it to TestSupport.fill.
     */
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        api = ApiServer.start("{}");
        config = TestSupport.config();
        TestSupport.setData(config, "link_country", "http://127.0.0.1:" + api.port() + "/country");
        // Every server entry points at the listening socket unless a test calls servers again with
        // another link.
        servers(link(server.getLocalPort()));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        api.close();
    }

    private static String link(int port) {
        return "vless://a3482e88-686a-4a58-8126-99c9df64b7bf@127.0.0.1:" + port + "?type=tcp#Test";
    }

    /**
     * Writes the same link into the server field of every entry of the config's server array, so
     * any server the activity picks leads to that port.
     */
    private void servers(String link) throws Exception {
        JSONArray list = config.getJSONArray("server");
        for (int i = 0; i < list.length(); i++) list.getJSONObject(i).put("server", link);
    }

    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    /** time_zone1's form: '#'-separated char codes, each one above the real char. */
    private static String encoded(String text) {
        StringBuilder out = new StringBuilder();
        // c + 1 is an int, so digits are appended, with '#' only between codes: "ab" gives
        // "98#99".
        for (char c : text.toCharArray()) out.append(out.length() == 0 ? "" : "#").append(c + 1);
        return out.toString();
    }

    /** MainActivity as the splash starts it. */
    private MainActivity main() throws Exception {
        TestSupport.fill(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CheckConnected", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work posted during creation, such as NekoController's first report, before the test
        // acts.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean connected(MainActivity a) {
        // The core can already be CONNECTED while VpnState is still loading (see the watchdog
        // test), so this waits up to 10 s on the activity's own state.
        return Launcher.runUntil(() -> a.VpnState == a.STATE_CONNECT, 10000);
    }

    private static boolean disconnected(MainActivity a) {
        // Requires both the core Stopped and the UI back at disconnect, so both sides have settled
        // before the test goes on.
        return Launcher.runUntil(() -> BaseService.getState() == BaseService.State.Stopped && a.VpnState == a.STATE_DISCONNECT, 10000);
    }

    /** Answers the VPN permission request VpnService.prepare's intent started. */
    private static void answerPermission(MainActivity a, int result) {
        // Takes the pending permission request and feeds the given result back to the activity; a
        // request must be pending, or getNextStartedActivityForResult returns null.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, null);
    }

    private static int circleColor(View circle) {
        // Reads the solid color of the circle's background, which must be a GradientDrawable for
        // the cast.
        return ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor();
    }

    /** The image Glide was last asked to show on the power button. */
    private static boolean shows(MainActivity a, int drawable) {
        // Glide keeps its request as a tag on the target view; the request's text holds "[model="
        // followed by the resource id it loads.
        Object request = a.imgPower.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return String.valueOf(request).contains("[model=" + drawable + ",");
    }

    /** Power -> Start (time_zone1 rule) -> core CONNECTED -> link_country GET -> ConnectedVpn; auto-stop. */
    @Test
    public void powerButtonConnects() throws Exception {
        int closed = closedPort();
        servers(link(closed));
        // Every server points at the closed port, and the encoded time_zone1 value names that
        // address and then the listening one, so the connect below can only succeed if the rule
        // puts the listening address in its place.
        TestSupport.setData(config, "time_zone1", encoded("true#127.0.0.1:" + closed + "#127.0.0.1:" + server.getLocalPort()));
        MainActivity a = main();

        a.imgPower.performClick();
        // The click switches to loading at once, before the permission is answered, and starts the
        // button's animation.
        assertEquals(a.STATE_LOADING, a.VpnState);
        assertTrue(a.imgPower.getAnimation() != null);
        answerPermission(a, Activity.RESULT_OK);
        assertTrue(connected(a));
        assertTrue(shows(a, R.drawable.power1));
        assertEquals(CONNECTION_STATES.CONNECTED, NekoController.NEKO_CONNECTION_STATE);
        assertEquals(View.GONE, a.rel_message.getVisibility());
        int green = a.getResources().getColor(R.color.colorConnected);
        assertEquals(green, circleColor(a.relCircle1));
        // The connect counter in preferences went from 0 to 1.
        assertEquals(1, a.sharedPreferences.getInt("int", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // The 70 s watchdog is disarmed; time_stop (59 minutes) stops the tunnel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(58));
        // At 58 minutes, under time_stop's 59, the tunnel is still up; the next 2 minutes pass
        // that limit.
        assertEquals(BaseService.State.Connected, BaseService.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(disconnected(a));
        assertEquals(CONNECTION_STATES.DISCONNECTED, NekoController.NEKO_CONNECTION_STATE);
    }

    /** A reconnect keeps its own time_stop; the first session's timer, stopped with it, does not end it. */
    @Test
    public void reconnectKeepsItsOwnAutoStop() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        MainActivity a = main();
        a.imgPower.performClick();
        assertTrue(connected(a));
        // Half of the first session's 59 minutes pass before it is stopped, so a timer still armed
        // from it would end the second session 29 minutes in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        a.imgPower.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relBtnYes).performClick();
        assertTrue(disconnected(a));

        a.imgPower.performClick();
        assertTrue(connected(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30)); // past the first session's 59 minutes
        assertEquals(BaseService.State.Connected, BaseService.getState());
        // The second session's own 59 minutes end inside these next 30, at 60 minutes in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(disconnected(a));
    }

    /** ConnectedVpn's "int" counter: the 5th connect resets it and skips the update dialog, others show it. */
    @Test
    public void connectCounterAndUpdateDialogAfterConnect() throws Exception {
        TestSupport.setData(config, "dialog_update_after_connect", "true");
        TestSupport.setData(config, "version", "999");
        // Starting the counter at 4 makes the next connect the fifth, which resets it to 0 without
        // the update dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("private", Context.MODE_PRIVATE).edit().putInt("int", 4).commit();
        ShadowVpnService.setPrepareResult(null); // permission already granted: Start runs at once
        MainActivity a = main();

        a.imgPower.performClick();
        assertTrue(connected(a));
        assertEquals(0, a.sharedPreferences.getInt("int", -1));
        assertNull(ShadowDialog.getLatestDialog());

        a.imgPower.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relBtnYes).performClick();
        assertTrue(disconnected(a));
        a.imgPower.performClick();
        assertTrue(connected(a));
        // The second connect counts 1 and, with dialog_update_after_connect true and version set
        // to 999, shows the update dialog.
        assertEquals(1, a.sharedPreferences.getInt("int", -1));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("New Powerful Servers", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        update.findViewById(R.id.relBtnNo).performClick(); // "store": opens the market link, stays
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvoro.dnsvpn", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
        update.findViewById(R.id.relBtnYes).performClick(); // "Miss It"
        assertFalse(update.isShowing());
    }

    /** An unreachable server: the core stops, DISCONNECTED resets the UI and the button works again. */
    @Test
    public void unreachableServerResetsUi() throws Exception {
        // Every server points at the closed port, so the core's connect is refused.
        servers(link(closedPort()));
        MainActivity a = main();

        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        // The core stops on its own after the refused connect; no watchdog time has to pass.
        assertTrue(disconnected(a));
        assertFalse(a.vpnStart);
        assertEquals(CONNECTION_STATES.DISCONNECTED, NekoController.NEKO_CONNECTION_STATE);
        a.imgPower.performClick();
        // A second click goes back to loading, showing the button accepts a new attempt.
        assertEquals(a.STATE_LOADING, a.VpnState);
    }

    /** Permission refused: toast and the disconnected look, nothing started; granted next time: connects. */
    @Test
    public void refusedPermissionResetsUi() throws Exception {
        MainActivity a = main();

        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_CANCELED);
        assertEquals("Permission Deny!!", ShadowToast.getTextOfLatestToast());
        assertEquals(a.STATE_DISCONNECT, a.VpnState);
        // Idle rather than Stopped: the core was never started after the refusal.
        assertEquals(BaseService.State.Idle, BaseService.getState());

        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        assertTrue(connected(a));
    }

    /**
     * No network, then an empty server list: the network dialog each time; its Retry
     * (DialogButtonClickListener 0) tries again. Close (1) calls System.exit: not run.
     */
    @Test
    public void networkDialogRetries() throws Exception {
        // Built now but only added to ServerList after the empty-list dialog is seen.
        ModelServer only = new ModelServer("1", link(server.getLocalPort()), "Test", "de", "127.0.0.1", "mtn");
        config.put("server", new JSONArray());
        ShadowVpnService.setPrepareResult(null);
        MainActivity a = main();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the activity find no connection on the click.
        shadowOf(cm).setActiveNetworkInfo(null);

        a.imgPower.performClick();
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertTrue(noNetwork.isShowing());
        assertEquals("No Internet Connection", ((TextView) noNetwork.findViewById(R.id.tvDialog)).getText().toString());
        View close = noNetwork.findViewById(R.id.relBtnNo);
        assertEquals(1, ((DialogButtonClickListener) shadowOf(close).getOnClickListener()).action);

        // The network is restored before Retry, so the retry passes the network check and stops at
        // the empty server list, opening a new dialog.
        shadowOf(cm).setActiveNetworkInfo(network);
        noNetwork.findViewById(R.id.relBtnYes).performClick();
        Dialog noServer = ShadowDialog.getLatestDialog();
        assertFalse(noNetwork.isShowing());
        assertNotSame(noNetwork, noServer);
        assertTrue(noServer.isShowing());
        // Neither dialog started the core; it is still Idle.
        assertEquals(BaseService.State.Idle, BaseService.getState());

        // Constant.ServerList is static, so adding here is what the next Retry finds.
        Constant.ServerList.add(only);
        noServer.findViewById(R.id.relBtnYes).performClick();
        assertFalse(noServer.isShowing());
        assertTrue(connected(a));
    }

    /** A link_country GET that keeps failing is sent four times, then ConnectedVpn runs, before the 70 s watchdog. */
    @Test
    public void failingStatusCheckStillConnects() throws Exception {
        TestSupport.setData(config, "link_country", "http://127.0.0.1:" + api.port() + "/missing");
        MainActivity a = main();

        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        long start = SystemClock.uptimeMillis();
        assertTrue(connected(a));
        // Finishing under 60 s shows ConnectedVpn followed the failed tries, not the 70 s
        // watchdog.
        assertTrue(SystemClock.uptimeMillis() - start < 60000);
        // The retry counter ends at 0 after the four failed tries.
        assertEquals(0, a.count_retry_req);
        assertEquals(BaseService.State.Connected, BaseService.getState());
    }

    /** The 70 s watchdog stops an attempt that never reached ConnectedVpn (here the connect ad's delay outlasts it). */
    @Test
    public void watchdogStopsAttemptThatNeverConnects() throws Exception {
        TestSupport.setToken(config, "interstitial_connect", "true");
        // A 100000 ms delay on the enabled connect ad is longer than the 70 s watchdog, so
        // ConnectedVpn cannot run first.
        TestSupport.setData(config, "delay_time_connect", "100000");
        MainActivity a = main();

        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        // The core reaches CONNECTED while the activity is still in loading.
        assertTrue(Launcher.runUntil(() -> NekoController.NEKO_CONNECTION_STATE == CONNECTION_STATES.CONNECTED, 10000));
        assertEquals(a.STATE_LOADING, a.VpnState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(disconnected(a));
        // After the watchdog stop, CheckConnectedDialog is false.
        assertFalse(a.CheckConnectedDialog);
    }

    /** Each given view shows whole inside the dialog's window, a text with all its lines. */
    private static void showsWhole(Dialog dialog, int... ids) {
        // The decor view's width and height are the window's bounds the views are checked against.
        View window = dialog.getWindow().getDecorView();
        for (int id : ids) {
            View view = dialog.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = view.getResources().getResourceEntryName(id);
            // A view passes when it is shown and its position in the window plus its size lies
            // inside the decor view on both axes; its resource name labels a failure.
            assertTrue(name, view.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            // A text view must be at least as tall as its laid-out lines, so no line is cut off.
            if (view instanceof TextView) assertTrue(name, view.getHeight() >= ((TextView) view).getLayout().getHeight());
        }
    }

    /** On a 1080 x 2400 px screen, the disconnect and exit dialogs show all they hold, in both Languages. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void disconnectAndExitDialogsFitPhoneScreen() throws Exception {
        // w360dp-h800dp at xxhdpi (3x) is 1080 x 2400 px; NATIVE graphics mode lays text out with
        // real font metrics, so the fit checks measure real sizes.
        for (int language = 1; language <= 2; language++) {
            // Static state is reset on each pass so the second language starts from a fresh state.
            TestSupport.reset();
            Constant.Language = language;
            MainActivity a = main();
            if (language == 2) a.imgOperator1.performClick(); // Language 2 asks for an operator first
            a.imgPower.performClick();
            if (shadowOf(a).peekNextStartedActivityForResult() != null) answerPermission(a, Activity.RESULT_OK); // asked once
            assertTrue(connected(a));
            a.imgPower.performClick();
            idle();
            showsWhole(ShadowDialog.getLatestDialog(), R.id.tvTitle, R.id.imgIcon, R.id.tvDialog, R.id.relBtnNo, R.id.relBtnYes);
            // No closes the disconnect dialog and keeps the tunnel up, so the back press opens the
            // exit dialog while still connected.
            ShadowDialog.getLatestDialog().findViewById(R.id.relBtnNo).performClick();
            a.onBackPressed();
            idle();
            showsWhole(ShadowDialog.getLatestDialog(), R.id.tvTitle, R.id.tvDialog, R.id.relBtnNo, R.id.relBtnYes);
            // Yes on the exit dialog leads to a full disconnect before the next language's pass.
            ShadowDialog.getLatestDialog().findViewById(R.id.relBtnYes).performClick();
            assertTrue(disconnected(a));
        }
    }

    /** Power while connected -> disconnect dialog; "No" keeps the tunnel, "Yes" (MainActivityClickListener 8) stops it. */
    @Test
    public void disconnectDialog() throws Exception {
        MainActivity a = main();
        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        assertTrue(connected(a));

        a.imgPower.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No disconnect ad token is enabled here, so the dialog's progress is off and its buttons
        // act at once.
        assertFalse(a.dialogDisConnect.progress);
        dialog.findViewById(R.id.relBtnNo).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(a.STATE_CONNECT, a.VpnState);
        assertEquals(BaseService.State.Connected, BaseService.getState());

        a.imgPower.performClick();
        // The same dialog instance is shown again, not a new one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(disconnected(a));
        // The power button is asked to show the power drawable again after the stop.
        assertTrue(shows(a, R.drawable.power));
        assertEquals(CONNECTION_STATES.DISCONNECTED, NekoController.NEKO_CONNECTION_STATE);
    }

    /**
     * With every ad token enabled (Language 2) and no ad filling, the waiting message shows,
     * then hides and ConnectedVpn runs (InterstitialLoadCallback 0); the disconnect dialog's progress
     * turns off (callback 1) and "Yes", ignored while it was on, disconnects.
     */
    @Test
    public void adsThatNeverFillDoNotBlock() throws Exception {
        for (String token : new String[]{"interstitial_connect", "interstitial_connect_2", "interstitial_disconnect"}) {
            TestSupport.setToken(config, token, "true");
        }
        Constant.Language = 2;
        MainActivity a = main();

        // Language 2 needs an operator before a connect, so this click leaves the state at
        // disconnect.
        a.imgPower.performClick(); // no operator chosen yet
        assertEquals(a.STATE_DISCONNECT, a.VpnState);
        a.imgOperator1.performClick();
        a.imgPower.performClick();
        answerPermission(a, Activity.RESULT_OK);
        // The waiting message becomes visible while the enabled connect ads are tried.
        assertTrue(Launcher.runUntil(() -> a.rel_message.getVisibility() == View.VISIBLE, 10000));
        assertTrue(connected(a));
        assertEquals(View.GONE, a.rel_message.getVisibility());

        a.imgPower.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With interstitial_disconnect enabled, the disconnect dialog opens with progress on.
        assertTrue(a.dialogDisConnect.progress);
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertTrue(dialog.isShowing());
        // Running the looper delivers the failed ad load's callback, which turns progress off.
        idle();
        assertFalse(a.dialogDisConnect.progress);
        dialog.findViewById(R.id.relBtnYes).performClick();
        assertTrue(disconnected(a));
    }
}
