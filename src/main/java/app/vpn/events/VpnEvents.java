/*
 * Keeps the last VPN state and two listener sets in static fields; updateState records the new
 * state and then notifies every state listener, and updateTraffic passes rx and tx to every
 * traffic listener.
 */
package app.vpn.events;

import app.vpn.connection.VpnManager;

import java.util.HashSet;

/**
 * Shared VPN state, used to avoid repeating state updates, and the listener sets.
 **/
public final class VpnEvents {
    public static final VpnEvents INSTANCE = null;
    /**
     * Stays -1 until the first update.
     */
    public static int state = -1;
    public static final HashSet<VpnManager.StateListener> listeners = new HashSet<>();
    public static final HashSet<VpnManager.TrafficListener> observers = new HashSet<>();

    public static void updateState(int newState) {
        state = newState;
        // Iterating over a copy lets a listener add or remove listeners during its own callback.
        for (VpnManager.StateListener listener : new HashSet<>(listeners)) {
            listener.onStateChanged(newState);
        }
    }

    public static void updateTraffic(long rx, long tx) {
        for (VpnManager.TrafficListener observer : new HashSet<>(observers)) {
            observer.onTraffic(rx, tx);
        }
    }

}
