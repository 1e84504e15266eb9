/*
 * Callback interface delivering one integer delay result when a server test finishes.
 */
package brirenor.interfaces;

public interface ServerDelayTestListeners {
    void OnServerDelayFinished(final int delay);
}
