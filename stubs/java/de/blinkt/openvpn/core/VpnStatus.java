// Stand-in for de.blinkt.openvpn.core.VpnStatus of ics-openvpn (not served by Maven Central):
// the log buffer and the state / byte count listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.LinkedList;
import java.util.Vector;

public class VpnStatus {
    public static final LinkedList<LogItem> logbuffer = new LinkedList<>();
    private static final int MAXLOGENTRIES = 1000;
    private static final Vector<StateListener> stateListener = new Vector<>();
    private static final Vector<ByteCountListener> byteCountListener = new Vector<>();
    private static String mLaststatemsg = "";
    private static String mLaststate = "NOPROCESS";
    private static int mLastStateresid = 0;
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static Intent mLastIntent = null;
    private static long mlastByteCount[] = {0, 0, 0, 0};

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static boolean isVPNActive() {
        return mLastLevel != ConnectionStatus.LEVEL_AUTH_FAILED && mLastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static synchronized void clearLog() {
        logbuffer.clear();
        logInformation();
    }

    public static void logInformation() {
        logInfo("Log cleared");
    }

    public static synchronized void logInfo(String message) {
        Log.i("OpenVPN", message);
        logbuffer.addLast(new LogItem(message));
        if (logbuffer.size() > MAXLOGENTRIES) {
            logbuffer.removeFirst();
        }
    }

    public static void logError(String message) {
        // The message is kept at info level, whereas ics-openvpn marks the log item as an error.
        logInfo(message);
    }

    public static void logException(Throwable e) {
        // Only e.toString() is kept, with no stack trace and no error level.
        logInfo(e.toString());
    }

    public static synchronized void addStateListener(StateListener sl) {
        if (!stateListener.contains(sl)) {
            stateListener.add(sl);
            sl.updateState(mLaststate, mLaststatemsg, mLastStateresid, mLastLevel, mLastIntent);
        }
    }

    public static synchronized void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    public static synchronized void addByteCountListener(ByteCountListener bcl) {
        bcl.updateByteCount(mlastByteCount[0], mlastByteCount[1], mlastByteCount[2], mlastByteCount[3]);
        byteCountListener.add(bcl);
    }

    public static synchronized void removeByteCountListener(ByteCountListener bcl) {
        byteCountListener.remove(bcl);
    }

    public static synchronized void updateStateString(String state, String msg, int resid, ConnectionStatus level, Intent intent) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastStateresid = resid;
        mLastLevel = level;
        mLastIntent = intent;
        logInfo(state + " " + msg);
        for (StateListener sl : new Vector<>(stateListener)) {
            sl.updateState(state, msg, resid, level, intent);
        }
    }

    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - mlastByteCount[0];
        long diffOut = out - mlastByteCount[1];
        mlastByteCount = new long[]{in, out, diffIn, diffOut};
        for (ByteCountListener bcl : new Vector<>(byteCountListener)) {
            bcl.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
