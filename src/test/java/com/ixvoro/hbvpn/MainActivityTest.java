/*
 * Drives MainActivity under Robolectric after filling Constant from the stub config, as the splash
 * leaves it. It checks what the language, the config entries and the stored preferences do to the
 * operator picker, the sponsor image, the power button, Back, the lifecycle callbacks and the
 * consent form. Static state survives between tests in one JVM, so setUp resets it and start
 * resets it again before each fill. Asynchronous work, such as Glide loads and core state changes,
 * is awaited with Launcher.runUntil, which advances the main looper's clock while it polls. VPN
 * permission is simulated through ShadowVpnService's prepare result, which tearDown clears.
 */
package com.ixvoro.hbvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import brirenor.NekoController;
import brirenor.utils.AppConfigs;
import io.nekohasekai.sagernet.bg.BaseService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, started as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Used as the shadowed VpnService.prepare result: a non-null result means permission is still
     * needed, so tests expect the power button to start this intent for a result and compare its
     * action.
     */
    private static final Intent VPN_PERMISSION = new Intent("android.net.vpn.PREPARE");

    @Before
    public void setUp() throws Exception {
        // Leaves Language at 1, the Constant lists empty, the core Idle and NEKO_CONNECTION_STATE
        // at DISCONNECTED, so each test sees its own config only.
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        ShadowVpnService.setPrepareResult(null); // a static Robolectric does not reset
    }

    /** Fills Constant from the config and starts MainActivity the way the splash does. */
    static ActivityController<MainActivity> start(JSONObject config) throws Exception {
        // Saved because reset sets Language back to 1; restoring it afterwards lets a test choose
        // language 2 before calling start.
        int language = Constant.Language;
        // Needed again here because several tests call start twice, and fill only appends, so
        // without it a second start would list every server twice.
        TestSupport.reset();
        TestSupport.fill(config);
        Constant.Language = language;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CheckConnected", false);
        // setup() runs create, start, resume and visible, so the returned controller already holds
        // a resumed activity.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        // Compares ids only, in list order, so assertions stay independent of the server links.
        for (ModelServer server : Constant.ServerList) ids.add(server.getId());
        return ids;
    }

    /** The resource Glide was last asked to load into the view, once that load completed. */
    private static boolean loaded(ImageView view, int drawable) {
        // Glide keeps the view's current request under this tag; isComplete keeps an in-flight
        // load from counting.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The comma after the id ends the match, so a resource id that is a prefix of a longer one
        // cannot pass.
        return request instanceof Request && ((Request) request).isComplete()
                && request.toString().contains("[model=" + drawable + ",");
    }

    private static SharedPreferences prefs() {
        // The same "ddddd" file that Launcher.pointAt writes; tests read choff and chon from it
        // and clear it to act as a fresh device.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ddddd", Context.MODE_PRIVATE);
    }

    // Language 1: mtn and "all" servers, no picker, no sponsor; the power button asks for the VPN.
    @Test
    public void opensForLanguage1WithMtnServersAndNoPicker() throws Exception {
        JSONObject config = TestSupport.config();
        // The sponsor entry is switched on, so its hidden state below comes from language 1 and
        // not from the entry.
        config.getJSONArray("pads").getJSONObject(0).put("status", "true");
        MainActivity main = start(config).get();

        assertEquals(List.of("1", "2"), serverIds());
        assertEquals(View.GONE, main.relOperator.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imgPersonalAds).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With no picker at language 1 the click goes straight to asking for permission: no toast,
        // and the prepare intent started for a result.
        ShadowVpnService.setPrepareResult(VPN_PERMISSION);
        main.imgPower.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(VPN_PERMISSION.getAction(), shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    // Language 2: the picker shows, the power button only toasts, the sponsor image shows and links.
    @Test
    public void opensForLanguage2WithPickerAndSponsor() throws Exception {
        JSONObject config = TestSupport.config();
        config.getJSONArray("pads").getJSONObject(0).put("status", "true").put("size", "big");
        // Set before start, which keeps it across its own reset.
        Constant.Language = 2;
        MainActivity main = start(config).get();

        assertEquals(List.of("1", "2"), serverIds());
        assertEquals(View.VISIBLE, main.relOperator.getVisibility());
        ShadowVpnService.setPrepareResult(VPN_PERMISSION);
        main.imgPower.performClick();
        // At language 2 the click only shows this toast until an operator is picked, so the state
        // stays disconnected and no permission request starts.
        assertEquals("اپراتور خود را انتخاب کنید!!", ShadowToast.getTextOfLatestToast());
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        ImageView sponsor = main.findViewById(R.id.imgPersonalAds);
        assertEquals(View.VISIBLE, sponsor.getVisibility());
        // The (int) cast truncates: on a 1080 px wide screen the image is 648 px high.
        assertEquals((int) (main.displayMetrics.widthPixels * 0.6d), sponsor.getLayoutParams().height);
        sponsor.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The link comes from the pads entry's url.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sponsor", store.getDataString());
    }

    // A "main" sponsor entry whose status is not "true" stays hidden.
    @Test
    public void sponsorHiddenUnlessStatusTrue() throws Exception {
        Constant.Language = 2;
        // The default pads entry's status is not "true", so the image stays hidden even at
        // language 2.
        MainActivity main = start(TestSupport.config()).get();
        assertEquals(View.GONE, main.findViewById(R.id.imgPersonalAds).getVisibility());
    }

    // Each operator image shows itself selected, the others not, and keeps its servers plus "all".
    @Test
    public void operatorPickerSelectsAndFilters() throws Exception {
        Constant.Language = 2;
        MainActivity main = start(TestSupport.config()).get();
        // The four arrays are parallel: index j holds operator j's image, its selected and
        // unselected drawables, and its expected server ids.
        ImageView[] images = {main.imgOperator1, main.imgOperator2, main.imgOperator3, main.imgOperator4};
        int[] on = {R.drawable.mtnon, R.drawable.mcion, R.drawable.rtlon, R.drawable.wifion};
        int[] off = {R.drawable.mtn, R.drawable.mci, R.drawable.rtl, R.drawable.wifi};
        List<List<String>> servers = List.of(List.of("1", "2"), List.of("2", "3"), List.of("2", "4"), List.of("2", "5"));

        // Going last to first matters because the screen opens on the list "1", "2", which is
        // operator 1's own list, so tapping it first would prove nothing.
        for (int i = 3; i >= 0; i--) { // last to first, so that each tap changes the list
            int chosen = i;
            images[chosen].performClick();
            // Waits until every image's load has finished with the right drawable: "on" for the
            // chosen one, "off" for the rest.
            assertTrue(Launcher.runUntil(() -> {
                for (int j = 0; j < 4; j++) if (!loaded(images[j], j == chosen ? on[j] : off[j])) return false;
                return true;
            }, 10000));
            // For example, tapping index 1 (mci) leaves servers 2 and 3.
            assertEquals(servers.get(chosen), serverIds());
        }

        ShadowVpnService.setPrepareResult(VPN_PERMISSION);
        // Once an operator is picked, the click asks for permission instead of showing the toast.
        main.imgPower.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(VPN_PERMISSION.getAction(), shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    // "disable" stores "two" (choff / chon), after which "enable##mode2" no longer applies.
    @Test
    public void checkOffAndOnDisableStoreTwoSoEnableNoLongerApplies() throws Exception {
        start(TestSupport.config());
        // The fallback "one" differs from the expected value, so a key that was never written
        // fails the check.
        assertEquals("two", prefs().getString("choff", "one"));
        assertEquals("two", prefs().getString("chon", "one"));

        // Each start resets Constant but not the preferences, so the "two" stored above makes
        // enable##mode2 ignored for either entry.
        assertFalse(start(TestSupport.setData(TestSupport.config(), "check_off", "enable##mode2")).get().check_off_mode2);
        assertFalse(start(TestSupport.setData(TestSupport.config(), "check_on", "enable##mode2")).get().check_off_mode2);
    }

    // "enable##mode2" on a fresh device (either entry) sets the suffix rule, which the
    // server string then carries: a link ending in its port no longer reaches the open server.
    @Test
    public void enableMode2OnFreshDeviceAppendsSuffix() throws Exception {
        assertTrue(start(TestSupport.setData(TestSupport.config(), "check_on", "enable##mode2")).get().check_off_mode2);
        // Clearing the preferences makes the device fresh again, so check_off can be tried on its
        // own.
        prefs().edit().clear().commit();

        // Port 0 takes a free port, bound on loopback, so the bare link would reach this open
        // server.
        try (ServerSocket open = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            JSONObject config = TestSupport.setData(TestSupport.config(), "check_off", "enable##mode2");
            // A single server with ads "all" is listed whatever the operator; its link ends
            // exactly in the port, so any appended suffix changes the port it names.
            config.put("server", new JSONArray().put(new JSONObject().put("id", "1").put("server", "vless://u@127.0.0.1:" + open.getLocalPort())
                    .put("country", "Local").put("flag", "de").put("ip", "127.0.0.1").put("ads", "all")));
            MainActivity main = start(config).get();
            assertTrue(main.check_off_mode2);

            ShadowVpnService.setPrepareResult(VPN_PERMISSION);
            main.imgPower.performClick();
            // Simulates the user granting the VPN permission, with RESULT_OK for the prepare
            // request.
            shadowOf(main).receiveResult(VPN_PERMISSION, Activity.RESULT_OK, null);
            // Waits for the core to settle either way, then expects Stopped: the suffixed link did
            // not reach the open port.
            assertTrue(Launcher.runUntil(() -> BaseService.getState() == BaseService.State.Stopped
                    || BaseService.getState() == BaseService.State.Connected, 10000));
            assertEquals(BaseService.State.Stopped, BaseService.getState());
        }
    }

    // Back shows the exit dialog; "No" closes it, "Yes" stops the tunnel and finishes.
    @Test
    public void backShowsExitDialog() throws Exception {
        MainActivity main = start(TestSupport.config()).get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.relBtnNo).performClick();
        assertFalse(dialog.isShowing());
        // "No" only closes the dialog; the activity keeps running.
        assertFalse(main.isFinishing());

        // A connected tunnel gives "Yes" something to stop, so the Stopped state below shows it
        // did.
        BaseService.setState(BaseService.State.Connected);
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.relBtnYes).performClick();
        assertEquals(BaseService.State.Stopped, BaseService.getState());
        assertTrue(main.isFinishing());
    }

    // onResume resets the power button when the controller says DISCONNECTED, not otherwise.
    @Test
    public void resumeResetsPowerButtonWhenDisconnected() throws Exception {
        ActivityController<MainActivity> controller = start(TestSupport.setData(TestSupport.config(), "status_check_request", "disable"));
        MainActivity main = controller.get();
        BaseService.setState(BaseService.State.Connected);
        // Waits until the screen has taken the connected state and Glide has finished loading the
        // connected power image.
        assertTrue(Launcher.runUntil(() -> main.VpnState == main.STATE_CONNECT && loaded(main.imgPower, R.drawable.power1), 10000));

        controller.pause().resume();
        // Resuming without changing the controller's state keeps the connected button.
        assertEquals(main.STATE_CONNECT, main.VpnState);

        controller.pause();
        // Set while paused, so only the following onResume sees it.
        NekoController.NEKO_CONNECTION_STATE = AppConfigs.CONNECTION_STATES.DISCONNECTED;
        controller.resume();
        assertEquals(main.STATE_DISCONNECT, main.VpnState);
        assertFalse(main.vpnStart);
        assertTrue(Launcher.runUntil(() -> loaded(main.imgPower, R.drawable.power), 10000));
    }

    /** Connects with a connect ad due, and waits while the waiting message (rel_message) shows. */
    private static ActivityController<MainActivity> waitingForConnectAd(String checkOnStop) throws Exception {
        JSONObject config = TestSupport.setData(TestSupport.config(), "modelData_check_onstop", checkOnStop);
        // Both entries go into one config; enabling the interstitial_connect token makes an ad due
        // on connect.
        TestSupport.setToken(TestSupport.setData(config, "status_check_request", "disable"), "interstitial_connect", "true");
        ActivityController<MainActivity> controller = start(config);
        BaseService.setState(BaseService.State.Connected);
        // Setting Connected starts the wait; rel_message appearing within 5 s marks it.
        assertTrue(Launcher.runUntil(() -> controller.get().rel_message.getVisibility() == View.VISIBLE, 5000));
        return controller;
    }

    // onStop during the connect wait with modelData_check_onstop = enable stops and finishes.
    @Test
    public void stopDuringConnectWaitStopsAndFinishes() throws Exception {
        ActivityController<MainActivity> controller = waitingForConnectAd("enable");
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
        assertEquals(BaseService.State.Stopped, BaseService.getState());
    }

    // onStop does nothing with the entry disabled, or without the waiting message.
    @Test
    public void stopWithEntryDisabledOrNotWaitingKeepsRunning() throws Exception {
        ActivityController<MainActivity> disabled = waitingForConnectAd("disable");
        // With the entry "disable", stopping while waiting neither finishes the screen nor touches
        // the tunnel.
        disabled.pause().stop();
        assertFalse(disabled.get().isFinishing());
        assertEquals(BaseService.State.Connected, BaseService.getState());

        ActivityController<MainActivity> notWaiting = start(TestSupport.setData(TestSupport.config(), "modelData_check_onstop", "enable"));
        // Connecting, with no ad due, never shows rel_message, so this onStop has no wait to end.
        BaseService.setState(BaseService.State.Connecting);
        notWaiting.pause().stop();
        assertFalse(notWaiting.get().isFinishing());
        assertEquals(BaseService.State.Connecting, BaseService.getState());
    }

    // onDestroy stops the tunnel when the time_stop flag is "true", and leaves it otherwise.
    @Test
    public void destroyStopsTunnelOnlyWithTimeStopFlag() throws Exception {
        // The second field "false" keeps the tunnel up through destroy; the default config's entry
        // stops it.
        ActivityController<MainActivity> kept = start(TestSupport.setData(TestSupport.config(), "time_stop", "59##false"));
        BaseService.setState(BaseService.State.Connected);
        kept.pause().stop().destroy();
        assertEquals(BaseService.State.Connected, BaseService.getState());

        ActivityController<MainActivity> stopping = start(TestSupport.config());
        BaseService.setState(BaseService.State.Connected);
        stopping.pause().stop().destroy();
        assertEquals(BaseService.State.Stopped, BaseService.getState());
    }

    // gpdr2_status = enable with Language 1 shows the consent form while REQUIRED, not once given.
    @Test
    public void consentFormShowsUntilGiven() throws Exception {
        JSONObject config = TestSupport.setData(TestSupport.config(), "gpdr2_status", "enable");
        start(config);
        // Runs the posted work that shows the form before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals("Consent", shadowOf((AlertDialog) form).getTitle().toString());
        form.dismiss();

        start(config);
        shadowOf(Looper.getMainLooper()).idle();
        // Shown dialogs accumulate within a test, so a count of one means the second start showed
        // no new form.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    // Language 2 never asks, even with gpdr2_status = enable.
    @Test
    public void consentFormNotForLanguage2() throws Exception {
        // Set before start, which keeps it, so the form's absence comes from the language alone.
        Constant.Language = 2;
        start(TestSupport.setData(TestSupport.config(), "gpdr2_status", "enable"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
