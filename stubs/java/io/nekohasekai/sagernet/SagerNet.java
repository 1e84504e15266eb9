// Stand-in for the VPN core io.nekohasekai.sagernet (no registry serves it; a tunnel needs a device).
// It starts a profile by opening a TCP connection to the profile's server: answered -> Connected,
// otherwise -> Stopped. No tunnel is built.
package io.nekohasekai.sagernet;

import android.app.Application;

import io.nekohasekai.sagernet.bg.BaseService;
import io.nekohasekai.sagernet.database.ProxyEntity;

import java.net.InetSocketAddress;
import java.net.Socket;

public class SagerNet extends Application {

    /** How long the server may take to answer the connection. */
    public static final int CONNECT_TIMEOUT_MS = 3000;

    private static int attempt = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** Starts the profile; a null profile (a link that could not be read) stops at once. */
    public static void startService(ProxyEntity profile) {
        final int current;
        synchronized (SagerNet.class) {
            current = ++attempt;
        }
        BaseService.setState(BaseService.State.Connecting);
        new Thread(() -> {
            boolean answered = false;
            if (profile != null) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(profile.host, profile.port), CONNECT_TIMEOUT_MS);
                    answered = true;
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
            synchronized (SagerNet.class) {
                if (current != attempt) return; // stopped or restarted meanwhile
            }
            BaseService.setState(answered ? BaseService.State.Connected : BaseService.State.Stopped);
        }, "core-connect").start();
    }

    /** Stops the running profile; does nothing when none runs. */
    public static void stopService() {
        BaseService.State state = BaseService.getState();
        if (state != BaseService.State.Connecting && state != BaseService.State.Connected) return;
        synchronized (SagerNet.class) {
            attempt++;
        }
        BaseService.setState(BaseService.State.Stopping);
        BaseService.setState(BaseService.State.Stopped);
    }
}
