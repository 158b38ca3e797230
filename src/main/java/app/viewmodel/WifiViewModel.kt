package app.viewmodel

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.data.AppPrefs
import app.data.NetworkMonitor
import app.di.AppComponent
import com.melnetec.vpn.wifi.list.WifiNetworkItem
import com.melnetec.vpn.MyApplication
import java.util.Locale

/**
 * Keeps two lists for the Wi-Fi settings screen: the connected network offered for trusting, and
 * the trusted networks saved in preferences, each published through its own LiveData.
 */
class WifiViewModel : ActivityResultHandler() {
    @JvmField val wifiNetworkData = MutableLiveData<List<WifiNetworkItem>>()
    @JvmField val selectedNetworkData = MutableLiveData<List<WifiNetworkItem>>()
    private val wifiNetworks = mutableListOf<WifiNetworkItem>()
    private val selectedNetworks = mutableListOf<WifiNetworkItem>()
    private lateinit var context: Context
    private lateinit var connectivityHelper: NetworkMonitor
    private lateinit var prefs: AppPrefs
    private val handler = Handler()
    private var connectivityCallback = WifiCallback()

    init {
        val appComponent = MyApplication.instance.component as AppComponent
        context = appComponent.context.get()
        connectivityHelper = appComponent.provideConfig()
        prefs = appComponent.settings.get()

        // The trusted list is seeded from preferences before the listener is registered, so
        // refreshWifi compares against saved networks from the first callback.
        selectedNetworks.addAll(prefs.trustedWifiNetworks)
        connectivityHelper.addListener(connectivityCallback)
    }

    fun getWifiNetworks(): MutableList<WifiNetworkItem> = wifiNetworks

    fun getSelectedNetworks(): MutableList<WifiNetworkItem> = selectedNetworks

    fun addNetwork(networkItem: WifiNetworkItem) {
        // Matches names exactly and case-sensitively, unlike the trimmed, lowercased comparison in
        // refreshWifi, and removes only the last match.
        val index = wifiNetworks.indexOfLast { it.networkName == networkItem.networkName }
        if (index != -1) {
            wifiNetworks.removeAt(index)
        }
        selectedNetworks.add(networkItem)
        // Posts the same mutable list instances that later edits change, and sets values directly,
        // so this must run on the main thread.
        wifiNetworkData.value = wifiNetworks
        selectedNetworkData.value = selectedNetworks
        prefs.setTrustedWifiNetworks(selectedNetworks)
    }

    private fun refreshWifi(enabled: Boolean, connected: Boolean) {
        // Cleared first, so the offered list ends empty or holding only the connected network.
        wifiNetworks.clear()

        if (enabled && connected) {
            val wiFiName = context.applicationContext?.getSystemService(Context.WIFI_SERVICE)?.let {
                val manager = it as WifiManager
                // connectionInfo is read twice, so the state check and the SSID come from separate
                // calls.
                if (manager.connectionInfo?.supplicantState != SupplicantState.DISCONNECTED) {
                    manager.connectionInfo?.ssid
                } else {
                    null
                }
            }

            if (wiFiName != null) {
                // Only offer the connected network when it is not trusted yet
                val wiFiNameNormalized = wiFiName.trim().lowercase(Locale.getDefault())
                val foundSelected = selectedNetworks.any {
                    it.networkName.trim().lowercase(Locale.getDefault()) == wiFiNameNormalized
                }
                if (!foundSelected) {
                    wifiNetworks.add(WifiNetworkItem(wiFiName, false))
                }
            }
        }

        // Publishing goes through the handler, which is bound to the looper of the thread that
        // built this view model, because the callback may arrive on another thread.
        handler.post {
            wifiNetworkData.value = wifiNetworks
            selectedNetworkData.value = selectedNetworks
        }
    }

    fun removeNetwork(networkItem: WifiNetworkItem) {
        val index = selectedNetworks.indexOfLast { it.networkName == networkItem.networkName }
        if (index != -1) {
            selectedNetworks.removeAt(index)
        }
        selectedNetworkData.value = selectedNetworks
        prefs.setTrustedWifiNetworks(selectedNetworks)
        // If the monitor reports back through WifiCallback, refreshWifi rebuilds the offer, so a
        // just-untrusted connected network can be offered again.
        connectivityHelper.refreshAndNotify()
    }

    override fun refresh() {
        selectedNetworkData.value = selectedNetworks
        connectivityHelper.refreshAndNotify()
    }

    override fun onCleared() {
        // The inner callback holds a reference to this view model, so it is unregistered before
        // clearing to stop further refreshWifi calls.
        connectivityHelper.removeListener(connectivityCallback)
        super.onCleared()
    }

    private inner class WifiCallback : NetworkMonitor.StateListener {
        override fun onStateChanged(enabled: Boolean, connected: Boolean) {
            refreshWifi(enabled, connected)
        }
    }
}
