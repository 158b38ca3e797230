/*
 * Bridges the per-second Timer started by WireGuardConfigApplier to coroutines: each run launches
 * a StatisticsCoroutine with the service itself as the coroutine scope. With default start, launch
 * returns at once, so the Timer thread only schedules the statistics work and does not run it.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import java.util.Objects;
import java.util.TimerTask;
import java.util.regex.Pattern;

public final class StatisticsTimerTask extends TimerTask {
    public final /* synthetic */ WireGuardService service;

    public StatisticsTimerTask(WireGuardService wireGuardService) {
        this.service = wireGuardService;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        WireGuardService wireGuardService = this.service;
        Pattern pattern = WireGuardService.LOG_LINE_PATTERN;
        Objects.requireNonNull(wireGuardService);
        kotlinx.coroutines.BuildersKt.launch(wireGuardService, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StatisticsCoroutine(wireGuardService, null));
    }
}
