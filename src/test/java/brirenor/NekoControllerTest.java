/*
 * Robolectric tests of NekoController that use real loopback sockets as VPN servers: a listening
 * one the core can reach and a closed port it cannot. Since the controller only reports through
 * messages posted to the main looper, the tests run that looper by hand (idle, or
 * Launcher.runUntil with a timeout) before checking. They check both the listener's list of heard
 * states and the static NEKO_CONNECTION_STATE, after TestSupport.reset has run before each test.
 */
package brirenor;

import android.app.Activity;
import android.os.Looper;

import com.ixvoro.hbvpn.Launcher;
import com.ixvoro.hbvpn.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import brirenor.utils.AppConfigs.CONNECTION_STATES;
import io.nekohasekai.sagernet.bg.BaseService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static brirenor.utils.AppConfigs.CONNECTION_STATES.CONNECTED;
import static brirenor.utils.AppConfigs.CONNECTION_STATES.CONNECTING;
import static brirenor.utils.AppConfigs.CONNECTION_STATES.DISCONNECTED;
import static brirenor.utils.AppConfigs.CONNECTION_STATES.DISCONNECTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NekoController over the VPN core stand-in, which connects by TCP to the link's host:port. */
@RunWith(RobolectricTestRunner.class)
public class NekoControllerTest {

    private final List<CONNECTION_STATES> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ServerSocket listening() throws Exception {
        return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /**
     * The socket is bound and closed again at once, so the returned port has nothing listening and
     * connects to it are refused.
     */
    static int closedPort() throws Exception {
        try (ServerSocket socket = listening()) {
            return socket.getLocalPort();
        }
    }

    /** Current state first, then connect to an answering server and stop, each posted once. */
    @Test
    public void reportsStateConnectsAndStops() throws Exception {
        try (ServerSocket server = listening()) {
            NekoController controller = new NekoController(activity, heard::add);
            // The constructor's first report is posted, so nothing has been heard before the
            // looper runs.
            assertTrue(heard.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(DISCONNECTED), heard);

            controller.ConnectVpn("vless://id@127.0.0.1:" + server.getLocalPort() + "?type=tcp#HB", "HB VPN");
            assertEquals(List.of(DISCONNECTED), heard); // never from inside the call
            // Waits up to 5000 ms for two more reports, CONNECTING and CONNECTED, bringing heard
            // to three entries.
            assertTrue(Launcher.runUntil(() -> heard.size() == 3, 5000));
            assertEquals(List.of(DISCONNECTED, CONNECTING, CONNECTED), heard);
            assertEquals(CONNECTED, NekoController.NEKO_CONNECTION_STATE);

            controller.stopConnection();
            shadowOf(Looper.getMainLooper()).idle();
            controller.stopConnection(); // none runs: nothing happens
            shadowOf(Looper.getMainLooper()).idle();
            // The second stop added nothing: exactly one DISCONNECTING and one DISCONNECTED follow
            // CONNECTED.
            assertEquals(List.of(DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED), heard);
            assertEquals(DISCONNECTED, NekoController.NEKO_CONNECTION_STATE);
        }
    }

    /**
     * Unreachable and unreadable links stop; a state that maps as the last one is not reported
     * again; every live controller hears each change, one whose activity is destroyed no longer does.
     */
    @Test
    public void failedLinksStopAndEachLiveControllerHearsOnce() throws Exception {
        List<CONNECTION_STATES> other = new ArrayList<>();
        List<CONNECTION_STATES> gone = new ArrayList<>();
        NekoController controller = new NekoController(activity, heard::add);
        // A second live controller on its own activity must end with the same sequence as heard.
        new NekoController(Robolectric.buildActivity(Activity.class).setup().get(), other::add);
        ActivityController<Activity> destroyed = Robolectric.buildActivity(Activity.class).setup();
        // This controller hears its first report, then its activity is destroyed, so its next
        // posted callback unregisters it instead of reporting.
        new NekoController(destroyed.get(), gone::add);
        shadowOf(Looper.getMainLooper()).idle();
        destroyed.pause().stop().destroy();
        // Because Idle and Stopped both map to DISCONNECTED, the lastReported check drops this
        // change and heard keeps one entry; the destroyed controller unregisters here.
        BaseService.setState(BaseService.State.Stopped); // Idle -> Stopped: still DISCONNECTED

        // A refused connect reports CONNECTING, then DISCONNECTED again, making three entries.
        controller.ConnectVpn("trojan://secret@127.0.0.1:" + closedPort() + "#x", "HB VPN");
        assertTrue(Launcher.runUntil(() -> heard.size() == 3, 8000));
        // A text that is no share link also goes CONNECTING then DISCONNECTED, taking heard to
        // five.
        controller.ConnectVpn("not a share link", "HB VPN");
        assertTrue(Launcher.runUntil(() -> heard.size() == 5, 8000));

        assertEquals(List.of(DISCONNECTED, CONNECTING, DISCONNECTED, CONNECTING, DISCONNECTED), heard);
        assertEquals(heard, other);
        // gone holds only the initial report, since every later callback found its activity
        // destroyed.
        assertEquals(List.of(DISCONNECTED), gone);
    }
}
