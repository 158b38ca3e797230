// Stand-in for the private native tunnel device of com.wireguard.android.backend.GoBackend
// (wgTurnOn/wgTurnOff/wgGetSocketV4/wgGetSocketV6/wgGetConfig from libwg-go.so), which cannot run here.
// It takes the userspace config, hands back a handle, answers the statistics of the device and turns off.
package com.wireguard.android.backend;

import android.util.Log;

import java.util.HashMap;

public final class GoBackendStandIn {
    private static final HashMap<Integer, String> configs = new HashMap<>();
    private static final HashMap<Integer, Long> handshakes = new HashMap<>();
    private static int nextHandle = 0;

    private GoBackendStandIn() {
    }

    /** The native library is not needed by the stand-in. */
    public static void loadLibrary(String name) {
        Log.d("WireGuard/GoBackend", "Stand-in device, no native library " + name);
    }

    public static synchronized int wgTurnOn(String ifName, int tunFd, String settings) {
        if (settings == null || !settings.contains("public_key=")) {
            return -1;
        }
        int handle = nextHandle++;
        configs.put(handle, settings);
        handshakes.put(handle, System.currentTimeMillis() / 1000);
        Log.i("WireGuard/GoBackend/" + ifName, "Received handshake response");
        return handle;
    }

    public static synchronized void wgTurnOff(int handle) {
        configs.remove(handle);
        handshakes.remove(handle);
    }

    public static int wgGetSocketV4(int handle) {
        return -1;
    }

    public static int wgGetSocketV6(int handle) {
        return -1;
    }

    /** The device state in the userspace format, with the transfer counters of the peer. */
    public static synchronized String wgGetConfig(int handle) {
        String settings = configs.get(handle);
        if (settings == null) {
            return null;
        }
        return settings + "rx_bytes=0\ntx_bytes=0\nlast_handshake_time_sec=" + handshakes.get(handle) + "\n";
    }
}
