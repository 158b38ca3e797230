/*
 * A timer task that, on each run, gets the backend selected by the pause view model's status
 * helper. It subtracts the backend's reported value from the current time and passes the
 * difference to notifyTick.
 */
package app.viewmodel;

import java.util.TimerTask;

import app.vpn.connection.VpnManager;

public final class UsageTimerTask extends TimerTask {
    public final PauseViewModel owner;

    public UsageTimerTask(PauseViewModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        long startTime;
        VpnManager.VpnBackend backend = owner.getStatusHelper().selectBackend();
        if (backend == null) {
            startTime = 0;
        } else {
            startTime = backend.getConnectedDuration();
        }

        // No tick is sent when there is no backend or the value is 0. For example, a value equal
        // to now minus 1000 ms gives notifyTick(1000).
        if (startTime > 0) {
            owner.notifyTick(System.currentTimeMillis() - startTime);
        }
    }
}
