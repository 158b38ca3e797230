/*
 * Makes sure the GPS location provider is on before it runs a caller's callback. If GPS is already
 * on, the callback runs at once. Otherwise a high-accuracy settings request goes to the Play
 * services settings client, and the success and failure listeners decide what happens next.
 */
package app.data

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class GpsEnabler(@JvmField val context: Context) {

    @JvmField val settingsClient = LocationServices.getSettingsClient(context)

    private val locationManager = context.systemService<LocationManager>(Context.LOCATION_SERVICE)

    fun ensureGpsEnabled(onEnabled: () -> Unit) {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (gpsEnabled) {
            onEnabled()
        } else {
            val task = settingsClient.checkLocationSettings(settingsRequest)

            // Listeners tied to an Activity are removed when that Activity stops. The cast throws
            // if context is not an Activity.
            task.addOnSuccessListener(context as Activity, EnabledSuccessListener(onEnabled))
            task.addOnFailureListener(context, GpsFailureListener(this))
        }
    }

    /**
     * Asks for high accuracy, with updates every 10000 ms and none faster than every 2000 ms.
     */
    private val locationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10000
        fastestInterval = 2000
    }

    @JvmField val settingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .build()

    inline fun <reified T> Context.systemService(service: String): T {
        return getSystemService(service) as T
    }
}
