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
import e.g.a.c.d.m.s.a
import i.a.a.d.y
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GpsSpoofService : Service() {
    private var spoofJob: Job? = null
    lateinit var mNotificationHelper: NotificationHelper
    lateinit var mVpnLocationHelper: LocationRepository
    lateinit var mPrefs: AppPrefs

    private val mockProviders = ArrayList<String>()
    private var foregroundActive = false


    fun stopSpoofing() {
        spoofJob?.cancel()

        try {
            stopForeground(true)

            if (mockProviders.isNotEmpty()) {
                    a.p0(this, LocationManager.GPS_PROVIDER)
                    a.p0(this, LocationManager.NETWORK_PROVIDER)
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

        val injector = MyApplication.instance.component as AppComponent
        mNotificationHelper = injector.localStore.get()
        mVpnLocationHelper = injector.errorHandler.get()
        mPrefs = injector.settings.get()

        startNewJob()
    }


    // Restarts the loop that keeps the mock providers on the selected location, checking every 750 ms.
    fun startNewJob() {
        stopSpoofing()

        spoofJob = GlobalScope.launch {
            while (isActive) {

                val vpnActive = if (!y.e()) {
                    VpnEvents.connectionState == 2
                }
                else true

                if (a.a0(this@GpsSpoofService) && vpnActive && mPrefs.isSpoofingEnabled) {

                    // Start spoofing location providers if not started.
                    if (mockProviders.isEmpty()){
                        enableMockProvider(LocationManager.GPS_PROVIDER)
                        enableMockProvider(LocationManager.NETWORK_PROVIDER)
                    }

                    // Fetch spoof locations as necessary
                    val lat = mVpnLocationHelper.getCurrentLocation()?.latitude
                    val long = mVpnLocationHelper.getCurrentLocation()?.longitude
                    if (lat != null && long != null) {
                        // Update spoof locations.
                        a.x0(this@GpsSpoofService, LocationManager.GPS_PROVIDER, lat, long)
                        a.x0(this@GpsSpoofService, LocationManager.NETWORK_PROVIDER, lat, long)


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
                    if (foregroundActive) {

                        stopForeground(true)

                            a.p0(this@GpsSpoofService, LocationManager.GPS_PROVIDER)
                            a.p0(this@GpsSpoofService, LocationManager.NETWORK_PROVIDER)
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
            locationManager.addTestProvider(providerString, false, false, false, false, false, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE)
            locationManager.setTestProviderEnabled(providerString, true)
            mockProviders.add(providerString)
        }
        catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val startValue = intent?.getStringExtra("COMMAND")
        if (startValue == "START_COMMAND") {
            startNewJob()
        }
        else if (startValue == "STOP_COMMAND") {
            stopSpoofing()
            stopForeground(true)
            stopSelf()
        }
        return START_STICKY
    }

    companion object {
        fun stop(context: Context) {
            val startIntent = Intent(context, GpsSpoofService::class.java)
            startIntent.putExtra("COMMAND", "STOP_COMMAND")
            context.startService(startIntent)
        }

        fun start(context: Context) {
            val startIntent = Intent(context, GpsSpoofService::class.java)
            startIntent.putExtra("COMMAND", "START_COMMAND")
            context.startService(startIntent)
        }
    }
}
