/*
 * Orders VPN log items by ascending log time using one shared stateless instance. Elements that
 * are not LogItem throw ClassCastException.
 */
package app.ui.screens;

import de.blinkt.openvpn.core.LogItem;

import java.util.Comparator;

public final class LogItemTimeComparator implements Comparator {
    public static final LogItemTimeComparator INSTANCE = new LogItemTimeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((LogItem) obj).logtime, ((LogItem) obj2).logtime);
    }
}
