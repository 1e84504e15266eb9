// Stand-in for the VPN core's service state (io.nekohasekai.sagernet.bg): the current state and the
// callbacks that hear each change.
package io.nekohasekai.sagernet.bg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BaseService {

    public enum State { Idle, Connecting, Connected, Stopping, Stopped }

    public interface Callback {
        void stateChanged(State state);
    }

    private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile State state = State.Idle;

    private BaseService() {
    }

    public static State getState() {
        return state;
    }

    public static void register(Callback callback) {
        callbacks.add(callback);
    }

    public static void unregister(Callback callback) {
        callbacks.remove(callback);
    }

    public static void setState(State newState) {
        state = newState;
        for (Callback callback : callbacks) callback.stateChanged(newState);
    }
}
