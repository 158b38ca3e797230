/*
 * Stateless helpers for a VPN client: Wi-Fi and SSID checks, QR bitmap rendering, parsing HTTP
 * error bodies and mapping error codes to messages, choosing the startup screen, picking DNS
 * servers, and unit and duration formatting. The helpers read the AppPrefs passed to them and hold
 * no state of their own. Both Wi-Fi checks treat a DISCONNECTED supplicant state as no network.
 */
package app.data

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.VpnService
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.util.TypedValue
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.melnetec.v2.R
import com.melnetec.vpn.activity.BestLocationFinderActivity
import com.melnetec.vpn.activity.ConfigurationActivity
import com.melnetec.vpn.activity.HelpImproveActivity
import com.melnetec.vpn.activity.MainActivity
import com.melnetec.vpn.activity.tablet.HelpImproveTabletActivity
import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem
import com.melnetec.vpn.model.response.ErrorResponseItem
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

object AppUtils {

    /**
     * Returns true when there is no Wi-Fi service or the supplicant reports DISCONNECTED. A null
     * connection info gives false, and so does any other supplicant state.
     */
    fun isWifiDisconnected(context: Context): Boolean {
        // No Wi-Fi service at all counts as disconnected
        val wiFiManager = context.applicationContext?.getSystemService(Context.WIFI_SERVICE) ?: return true
        val wifiInfo = (wiFiManager as WifiManager).connectionInfo
        return wifiInfo?.supplicantState == SupplicantState.DISCONNECTED
    }

    object Helpers {

        /**
         * Encodes the text as a QR code and copies the bit matrix into an ARGB_8888 bitmap, black
         * for set modules and white otherwise. Returns null when the encoder rejects the input.
         */
        fun createQrBitmap(text: String, width: Int, height: Int): Bitmap? {
            val result: BitMatrix = try {
                MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, null)
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
                return null
            }

            val w = result.width
            val h = result.height
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // Pixels are stored row by row. In a matrix 3 wide, cell (x=1, y=2) goes to
                    // index 2*3+1 = 7, which matches the stride w passed to setPixels.
                    pixels[y * w + x] = if (result[x, y]) Color.BLACK else Color.WHITE
                }
            }

            return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, w, 0, 0, w, h)
            }
        }

        /**
         * Parses only retrofit HttpException bodies whose content type contains json. Any other
         * throwable, a missing body, a non-JSON body or a Gson failure gives null.
         */
        @JvmStatic
        fun parseErrorResponse(throwable: Throwable): ErrorResponseItem? {
            if (throwable is HttpException) {
                val body = throwable.response()?.errorBody() ?: return null
                if (body.contentType()?.toString()?.contains("json") == true) {
                    val errorResponseBody = body.string()
                    try {
                        return Gson().fromJson(errorResponseBody, ErrorResponseItem::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun createLaunchIntent(context: Context, prefs: AppPrefs): Intent {
            if (prefs.userLastLocationLatitude == null && prefs.userLastLocationLongitude == null) {
                return Intent(context, BestLocationFinderActivity::class.java)
            }
            try {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    return ConfigurationActivity.createIntent(context, intent, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return when {
                !prefs.preferences.getBoolean("isHelpImproveShowed", false) -> {
                    // A device_type of 0 selects the phone activity, and any other value selects
                    // the tablet one.
                    val theme = when (context.resources.getInteger(R.integer.device_type)) {
                        0 -> HelpImproveActivity::class.java
                        else -> HelpImproveTabletActivity::class.java
                    }
                    Intent(context, theme)
                }
                else -> MainActivity.getMainActivityIntent(context)
            }
        }

        /**
         * The network counts as unsaved when its SSID matches no trusted network name. A null SSID
         * also counts unless a trusted entry has a null name.
         */
        fun isNetworkUnsaved(context: Context?, prefs: AppPrefs): Boolean =
            getWifiSsid(context).let { wifiNetworkId ->
                !prefs.trustedWifiNetworks.any { wifiNetworkId == it.networkName }
            }

        fun getWifiSsid(context: Context?): String? {
            val systemService = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) ?: return null
            val wiFiManager = systemService as WifiManager
            return if (wiFiManager.connectionInfo?.supplicantState == SupplicantState.DISCONNECTED) {
                null
            } else wiFiManager.connectionInfo?.ssid
        }

        /**
         * Custom DNS wins only when its flag is on and a non-empty primary is saved. Otherwise the
         * web-block, television or default server is used, in that order, and a fixed fallback
         * applies when the response or field is null. The secondary is then an empty string.
         */
        fun selectDns(
            context: Context,
            prefs: AppPrefs,
            defaultDnsResponse: ConfigDnsResponseDataItem?
        ): Pair<String, String> {
            if (prefs.preferences.getBoolean("isCustomDnsOn", false) && !prefs.customPrimaryDns.isNullOrEmpty()) {
                return Pair(prefs.customPrimaryDns!!, prefs.customSecondaryDns ?: "")
            }
            val dns = if (prefs.isWeBlockOn) {
                defaultDnsResponse?.weblockDns ?: "10.255.0.2"
            } else if (isTelevision(context)) {
                defaultDnsResponse?.androidTVDns ?: "10.255.0.4"
            } else {
                defaultDnsResponse?.defaultDns ?: "10.255.0.1"
            }
            return Pair(dns, "")
        }

        /**
         * A null or unknown code gets the generic error message.
         */
        @JvmStatic
        fun getErrorMessage(context: Context, errorType: String?) = when (errorType) {
            "RegisterFailed" -> context.getString(R.string.network_error_register_failed)
            "AccountExists" -> context.getString(R.string.network_error_account_exists)
            "InvalidQrCode" -> context.getString(R.string.network_error_invalid_qr_code)
            "DeviceLimit" -> context.getString(R.string.network_error_device_limit)
            "InvalidEmail" -> context.getString(R.string.network_error_invalid_email)
            "DeviceRevoked" -> context.getString(R.string.network_error_device_revoked)
            else -> context.getString(R.string.network_error_something_went_wrong)
        }

        fun isTelevision(context: Context): Boolean =
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        /**
         * Converts dp to pixels for the current display and truncates the result, so 1.5 becomes
         * 1.
         */
        fun dpToPx(context: Context, dp: Float) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()

        /**
         * Splits milliseconds into zero-padded fields, and shows hours only when they are nonzero.
         * For example, 3,725,000 ms gives 1 hour, which leaves 125,000 ms. That gives 2 minutes,
         * which leaves 5,000 ms, or 5 seconds. The result is "01", "02" and "05". A null context
         * gives "".
         */
        fun formatDuration(context: Context?, durationMs: Long): String {
            val hours: Long = TimeUnit.MILLISECONDS.toHours(durationMs)
            val hasHours: Boolean = hours != 0L
            var millis: Long = durationMs - TimeUnit.HOURS.toMillis(hours).toInt()
            val min: Long = TimeUnit.MILLISECONDS.toMinutes(millis)
            millis -= TimeUnit.MINUTES.toMillis(min).toInt()
            val sec: Long = TimeUnit.MILLISECONDS.toSeconds(millis)
            // Only values below 10 get a leading zero, so 100 hours keep all three digits.
            val strSec = if (sec < 10) "0$sec" else "$sec"
            val strMin = if (min < 10) "0$min" else "$min"
            val strHours = if (hours < 10) "0$hours" else "$hours"
            return context?.run {
                (if (hasHours) getString(R.string.time_format_with_hours, strHours, strMin, strSec)
                else getString(R.string.time_format_without_hours, strMin, strSec)
            ) ?: ""} ?: ""
        }

        fun isAmazonFlavor() = "release".contains("amazon")
    }
}
