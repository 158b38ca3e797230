// Stand-in for de.blinkt.openvpn.core.LogItem of ics-openvpn (not served by Maven Central).
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    public final long logtime = System.currentTimeMillis();
    private final String mMessage;

    public LogItem(String message) {
        mMessage = message;
    }

    public long getLogtime() {
        return logtime;
    }

    public String getString(Context c) {
        return mMessage;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
