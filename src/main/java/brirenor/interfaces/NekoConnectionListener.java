package brirenor.interfaces;

import brirenor.utils.AppConfigs;

/**
 * Callback receiving each new connection state reported by NekoController, on the main thread.
 */
public interface NekoConnectionListener {
    void NekoConnectionStatsChanged(AppConfigs.CONNECTION_STATES newstats);
}
