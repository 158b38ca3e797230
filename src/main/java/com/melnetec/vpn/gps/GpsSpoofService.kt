/*
 * Keeps the GPS and network location providers reporting the location held by LocationRepository
 * while a VPN connection is up, spoofing is enabled in AppPrefs and this app holds the mock
 * location permission. onCreate takes its dependencies from the app component and starts a
 * coroutine loop. The start and stop helpers send a COMMAND extra that onStartCommand turns into a
 * loop restart or a full teardown. The loop, stopSpoofing and enableMockProvider share
 * mockProviders and foregroundActive, so providers are added and the notification posted only
 * once, and teardown runs only when something is set up.
 */
package com.melnetec.vpn.gps

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.LocationManager
import android.os.IBinder
import app.data.AppPrefs
import app.data.LocationRepository
import app.data.NotificationHelper
import app.di.AppComponent
import app.vpn.events.VpnEvents
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GpsSpoofService : Service() {
    /**
     * Cancelled at the start of stopSpoofing, which startNewJob calls before launching a
     * replacement.
     */
    private var spoofJob: Job? = null
    lateinit var mNotificationHelper: NotificationHelper
    lateinit var mVpnLocationHelper: LocationRepository
    lateinit var mPrefs: AppPrefs

    /**
     * Names of providers that addTestProvider accepted; non-empty means test providers are
     * registered and must be removed on teardown.
     */
    private val mockProviders = ArrayList<String>()
    private var foregroundActive = false


    /**
     * Cancels the loop, drops the notification and removes registered test providers; exceptions
     * inside the try are printed, not thrown, so callers such as onStartCommand still reach
     * stopSelf.
     */
    fun stopSpoofing() {
        spoofJob?.cancel()

        try {
            stopForeground(true)

            if (mockProviders.isNotEmpty()) {
                    // Both providers are removed even if only one was added; removeMockProvider
                    // prints and swallows the failure for the missing one.
                    removeMockProvider(this, LocationManager.GPS_PROVIDER)
                    removeMockProvider(this, LocationManager.NETWORK_PROVIDER)
                    mockProviders.clear()
            }
            foregroundActive = false
        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Fields are filled before startNewJob because the loop reads mPrefs and
        // mVpnLocationHelper on its first pass.
        val injector = MyApplication.instance.component as AppComponent
        mNotificationHelper = injector.notificationHelper.get()
        mVpnLocationHelper = injector.locationRepository.get()
        mPrefs = injector.settings.get()

        startNewJob()
    }


    // Restarts the loop that keeps the mock providers on the selected location, checking every 750 ms.
    fun startNewJob() {
        stopSpoofing()

        spoofJob = GlobalScope.launch {
            while (isActive) {

                // The VPN counts as up when VpnStatus reports it active, or otherwise when
                // VpnEvents.state equals 2.
                val vpnActive = if (!VpnStatus.isVPNActive()) {
                    VpnEvents.state == 2
                }
                else true

                // All three must hold. For example, with permission granted and state 2 but
                // spoofing disabled in prefs, the else branch tears down.
                if (isMockLocationApp(this@GpsSpoofService) && vpnActive && mPrefs.isSpoofingEnabled) {

                    // Start spoofing location providers if not started.
                    if (mockProviders.isEmpty()){
                        enableMockProvider(LocationManager.GPS_PROVIDER)
                        enableMockProvider(LocationManager.NETWORK_PROVIDER)
                    }

                    // Fetch spoof locations as necessary
                    val lat = mVpnLocationHelper.getCurrentLocation()?.latitude
                    val long = mVpnLocationHelper.getCurrentLocation()?.longitude
                    // A null location from the repository skips the update for this pass.
                    if (lat != null && long != null) {
                        // Update spoof locations.
                        setMockLocation(this@GpsSpoofService, LocationManager.GPS_PROVIDER, lat, long)
                        setMockLocation(this@GpsSpoofService, LocationManager.NETWORK_PROVIDER, lat, long)


                        // Show the foreground notification once while spoofing.
                        if (!foregroundActive) {
                            startForeground(-2145353089, mNotificationHelper.showSpoofingStatus(
                                    getString(R.string.notification_spoofing_title),
                                    mVpnLocationHelper.getCurrentLocation()?.name
                                            ?: getString(R.string.notification_spoofing_no_name_placeholder)))
                            foregroundActive = true
                        }
                    }
                    else{
                        // Retry right away without waiting.
                        continue
                    }
                }
                else {

                    // Remove spoof locations if not required
                    if (foregroundActive || mockProviders.isNotEmpty()) {

                        stopForeground(true)

                            removeMockProvider(this@GpsSpoofService, LocationManager.GPS_PROVIDER)
                            removeMockProvider(this@GpsSpoofService, LocationManager.NETWORK_PROVIDER)
                            mockProviders.clear()

                        foregroundActive = false
                    }
                }

                delay(750)
            }
        }
    }


    private fun enableMockProvider(providerString: String) {
        try {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // Registers the provider as needing no network, satellite or cell, with no cost or
            // altitude, but with speed and bearing, low power and fine accuracy.
            locationManager.addTestProvider(providerString, false, false, false, false, false, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE)
            locationManager.setTestProviderEnabled(providerString, true)
            // Added only after both calls succeed; if both providers fail, mockProviders stays
            // empty and the next pass tries again.
            mockProviders.add(providerString)
        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without this extra, including the null intent of a sticky restart, do nothing
        // here; the loop started in onCreate keeps running.
        val startValue = intent?.getStringExtra("COMMAND")
        if (startValue == "START_COMMAND") {
            startNewJob()
        }
        else if (startValue == "STOP_COMMAND") {
            stopSpoofing()
            stopForeground(true)
            stopSelf()
        }
        // The system recreates the service after it is killed, which reruns onCreate and the loop.
        return START_STICKY
    }

    companion object {
        // True when this app is the selected mock location app
        @JvmStatic
        fun isMockLocationApp(context: Context): Boolean = try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
            // Any mode other than MODE_ALLOWED, or an exception such as a failed cast, yields
            // false.
            appOps.checkOp(android.app.AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), context.packageName) == android.app.AppOpsManager.MODE_ALLOWED
        } catch (t: Throwable) {
            false
        }

        @JvmStatic
        fun removeMockProvider(context: Context, provider: String) {
            try {
                (context.getSystemService(LOCATION_SERVICE) as LocationManager).removeTestProvider(provider)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        @JvmStatic
        fun setMockLocation(context: Context, provider: String, latitude: Double, longitude: Double) {
            val location = android.location.Location(provider)
            location.latitude = latitude
            location.longitude = longitude
            // Accuracy, wall time and elapsed realtime are set because the platform rejects an
            // incomplete test location.
            location.accuracy = 1f
            location.time = System.currentTimeMillis()
            location.elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            try {
                (context.getSystemService(LOCATION_SERVICE) as LocationManager).setTestProviderLocation(provider, location)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Goes through startService, so onStartCommand stops the loop, removes providers and ends
         * the service.
         */
        fun stop(context: Context) {
            val startIntent = Intent(context, GpsSpoofService::class.java)
            startIntent.putExtra("COMMAND", "STOP_COMMAND")
            context.startService(startIntent)
        }

        /**
         * Starting the service runs onCreate if needed, then onStartCommand restarts the loop.
         */
        fun start(context: Context) {
            val startIntent = Intent(context, GpsSpoofService::class.java)
            startIntent.putExtra("COMMAND", "START_COMMAND")
            context.startService(startIntent)
        }
    }
}
