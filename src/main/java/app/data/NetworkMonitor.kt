/*
 * Tracks whether the device has a usable network and whether that network is Wi-Fi, and tells
 * registered listeners about changes. The first addListener registers a network callback and a
 * broadcast receiver, and removing the last listener unregisters both. refreshState reads
 * ConnectivityManager and WifiManager and compares the result with the stored fields. It saves the
 * new values and notifies listeners only when they differ.
 */
package app.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build

class NetworkMonitor(private val context: Context) {

    interface StateListener { fun onStateChanged(isConnected: Boolean, isWiFi: Boolean) }

    /**
     * A set, so adding the same listener twice keeps a single entry.
     */
    private val listeners = HashSet<StateListener>()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var wifiReceiver: BroadcastReceiver? = null

    private var connected: Boolean = false

    private var wifi: Boolean = false

    /**
     * Stores "" when the SSID reading is null.
     */
    private var ssid = ""


    fun addListener(listener: StateListener) {
        listeners.add(listener)

        // Registration runs only while networkCallback is null, so later listeners share the
        // existing callback and receiver.
        if (networkCallback != null) return

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        networkCallback = NetworkChangeCallback(this)

        try {
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback!!)
        }
        catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Skip
        }

        wifiReceiver = VpnStateReceiver(this)
        // The same receiver handles both connectivity broadcasts and Wi-Fi state broadcasts.
        context.registerReceiver(wifiReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        context.registerReceiver(wifiReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    }

    private fun getWifiSsid(): String? {

        val wiFiManager = (context.applicationContext?.getSystemService(Context.WIFI_SERVICE) ?: return null) as WifiManager

        return if (wiFiManager.connectionInfo?.supplicantState == SupplicantState.DISCONNECTED)
            null
        else
            wiFiManager.connectionInfo?.ssid
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)

        // Registrations stay active until the set is empty.
        if (listeners.isNotEmpty()) return

        try { context.unregisterReceiver(wifiReceiver)
        } catch (e: Exception) {
            // Skip
        }

        wifiReceiver = null

        if (networkCallback != null) {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback!!)
            } catch (e: IllegalArgumentException) {
                // Skip
            }
        }
        networkCallback = null
    }

    /**
     * @return True if state changed.
     */
    fun refreshState(): Boolean {

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var connected: Boolean
        var wifi: Boolean
        val wifiSsid: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val activeNetwork = connectivityManager.activeNetwork

            // With no active network, only the connected flag is cleared, and listeners are told
            // if it was set. The method still returns false, and the Wi-Fi flag and SSID keep
            // their old values.
            if (activeNetwork == null) {
                if (this.connected) {
                    this.connected = false
                    notifyListeners()
                }
                return false
            }

            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connected = true
                    wifi = true
                } else {
                    connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    wifi = false
                }
            } else {
                connected = false
                wifi = false
            }

            // A reported SSID overrides capabilities that show no connection, and the state
            // becomes connected Wi-Fi.
            if (!connected && getWifiSsid() != null) {
                connected = true
                wifi = true
            }

            wifiSsid = getWifiSsid()

            // The SSID is compared only on Wi-Fi. Moving between two Wi-Fi networks therefore
            // returns true and notifies listeners.
            if (wifi == this.wifi && (!wifi || wifiSsid == this.ssid) && this.connected == connected) {
                return false
            } else {
                this.ssid = wifiSsid ?: ""
                this.connected = connected
                this.wifi = wifi
            }
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo

            wifiSsid = getWifiSsid()

            // Before API 23, a null NetworkInfo never matches, so every such call stores a
            // disconnected state and notifies listeners.
            if ((!this.wifi || wifiSsid == this.ssid) &&
                (networkInfo != null && networkInfo.isConnected == this.connected)
            ) {
                return false
            } else {
                this.ssid = wifiSsid ?: ""
                this.connected = networkInfo?.isConnected ?: false
                this.wifi = networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
            }
        }

        notifyListeners()
        return true
    }

    /**
     * Acts like refreshState() but always notify listeners.
     */
    fun refreshAndNotify() {
        // Listeners are notified here only when refreshState returned false.
        if (!refreshState()) {
            notifyListeners()
        }
    }

    /**
     * Refreshes first, so the result reflects the current system state.
     */
    fun isConnected(): Boolean {
        refreshState()
        return connected
    }

    fun notifyListeners() {
        for (listener in listeners) {
            listener.onStateChanged(connected, wifi)
        }
    }
}
