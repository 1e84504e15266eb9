/*
 * Callback interface reporting, through one boolean, that an initialization job has finished.
 */
package brirenor.interfaces;

public interface NekoInitConfigListeners {
    void OnInitializeJobDone(final boolean done);
}
