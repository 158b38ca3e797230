package app.core.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.AppPrefs
import app.data.AppUtils

// Network checks of the auto-connect modes (StopVpnActivity, StandByService)
class NetworkUtil {
    companion object {
        // Connected to a Wi-Fi network that is not in the trusted list
        fun isUntrustedWifi(context: Context, prefs: AppPrefs): Boolean =
            AppUtils.Helpers.getWifiSsid(context) != null && AppUtils.Helpers.isNetworkUnsaved(context, prefs)

        @JvmStatic
        fun isMobileNetwork(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        }
    }
}
