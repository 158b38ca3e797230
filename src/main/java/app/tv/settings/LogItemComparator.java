/*
 * Orders VPN log items by log time, oldest first, through one shared stateless instance.
 */
package app.tv.settings;

import de.blinkt.openvpn.core.LogItem;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class LogItemComparator implements Comparator<LogItem> {
    public static final LogItemComparator INSTANCE = new LogItemComparator();
    
    @Override
    public final int compare(LogItem logItem1, LogItem logItem2) {
        Intrinsics.checkParameterIsNotNull(logItem1, "logItem1");
        Intrinsics.checkParameterIsNotNull(logItem2, "logItem2");
        
        // Explicit comparisons avoid narrowing a long difference to int, which could overflow; for
        // example, times 500 and 200 give 1, and equal times give 0.
        if (logItem1.getLogtime() < logItem2.getLogtime()) return -1;
        return ((logItem1.getLogtime() == logItem2.getLogtime()) ? 0 : 1);
    }
}
