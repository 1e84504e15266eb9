package brirenor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import brirenor.interfaces.NekoConnectionListener;
import brirenor.utils.AppConfigs;

import io.nekohasekai.sagernet.SagerNet;
import io.nekohasekai.sagernet.bg.BaseService;
import io.nekohasekai.sagernet.database.ProxyEntity;

/**
 * Drives the VPN core: reports its current state and every change to the listener on the main
 * thread, and keeps the last state in NEKO_CONNECTION_STATE.
 */
public class NekoController implements BaseService.Callback {

    public static AppConfigs.CONNECTION_STATES NEKO_CONNECTION_STATE = AppConfigs.CONNECTION_STATES.DISCONNECTED;

    private final Activity activity;
    private final NekoConnectionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppConfigs.CONNECTION_STATES lastReported = null;

    public NekoController(Activity activity, NekoConnectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        BaseService.register(this);
        stateChanged(BaseService.getState());
    }

    public static AppConfigs.CONNECTION_STATES map(BaseService.State state) {
        switch (state) {
            case Connecting:
                return AppConfigs.CONNECTION_STATES.CONNECTING;
            case Connected:
                return AppConfigs.CONNECTION_STATES.CONNECTED;
            case Stopping:
                return AppConfigs.CONNECTION_STATES.DISCONNECTING;
            default:
                return AppConfigs.CONNECTION_STATES.DISCONNECTED;
        }
    }

    @Override
    public void stateChanged(BaseService.State state) {
        AppConfigs.CONNECTION_STATES newState = map(state);
        // Posted even on the main thread, so the listener never runs inside the call that caused it.
        mainHandler.post(() -> {
            if (activity.isDestroyed()) {
                BaseService.unregister(this);
                return;
            }
            NEKO_CONNECTION_STATE = newState;
            if (newState == lastReported) return;
            lastReported = newState;
            listener.NekoConnectionStatsChanged(newState);
        });
    }

    /** Imports the config as a profile under the given name and starts it. */
    public void ConnectVpn(String config, String name) {
        SagerNet.startService(ProxyEntity.importLink(config, name));
    }

    /** Stops the running profile; nothing happens when none runs. */
    public void stopConnection() {
        SagerNet.stopService();
    }
}
