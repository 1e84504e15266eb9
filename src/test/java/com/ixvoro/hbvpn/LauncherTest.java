package com.ixvoro.hbvpn;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the launcher reaches the main screen through the stub API server,
 * printing each screen's texts and saving its screenshot under target/screens, on a phone-sized
 * screen (1080 x 2400 px, xxhdpi): the app sizes its views and texts from the screen's pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class LauncherTest {

    @Test
    public void launcherReachesMainScreenThroughStubApi() throws Exception {
        TestSupport.reset();
        String config = ApiServer.defaultConfig();
        try (ApiServer server = ApiServer.start(config)) {
            List<ServerSocket> ports = Launcher.openServerPorts(config);
            Launcher.pointAt(server.url());
            List<Activity> reached = Launcher.launch(MainActivity.class, new File("target/screens"), 30000);
            for (ServerSocket port : ports) port.close();
            assertTrue(reached.get(reached.size() - 1) instanceof MainActivity);
            assertTrue(server.requests() >= 1);
            assertEquals(5, Constant.AllServerList.size());
        }
    }
}
