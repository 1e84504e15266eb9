/*
 * Callback interface receiving the BaseService.State reported from a service connection.
 */
package brirenor.interfaces;

import io.nekohasekai.sagernet.bg.BaseService;

public interface SagerServiceInitConnectionListener {
    void onServiceConnected(BaseService.State connectionStats);
}
