package com.melnetec.vpn.vpn.wireguard

import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.data.AppPrefs
import app.data.DnsHelper
import app.data.LocationRepository
import app.data.NetworkMonitor
import app.data.NotificationHelper
import app.di.AppComponent
import app.network.ApiRepository
import app.vpn.events.VpnEvents
import app.vpn.events.WireGuardCredentialsHandler
import app.vpn.events.WireGuardDnsFetcher
import app.vpn.events.WireGuardErrorReporter
import app.vpn.events.WireGuardFailureHandler
import app.vpn.events.WireGuardResetRunnable
import com.google.gson.Gson
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.model.request.WireGuardConfigRequestItem
import com.melnetec.vpn.model.response.ConfigDnsResponseDataItem
import com.melnetec.vpn.model.response.ErrorResponseItem
import com.melnetec.vpn.util.StandByService
import com.wireguard.android.backend.GoBackend
import i.a.a.d.g_2
import i.a.a.d.o_2
import i.a.a.d.y
import m.p.f_2
import n.a.f0
import n.a.h1
import n.a.j1
import n.a.q0
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.SecureRandom
import java.util.Date
import java.util.Timer
import java.util.regex.Pattern
import okhttp3.MediaType
import retrofit2.HttpException

class WireGuardService : VpnService(), f0 {

    var connecting = false
    var lastConnectTime: Long = 0

    val disposables = j.a.p.a()

    val scope: f0 = n.a.e2.d(q0.a.let { if (it.get(h1.a.e) == null) it.plus(j1(null)) else it })

    override fun g(): f_2 = q0.a

    val handler = Handler()
    var wgHandle = -1
    var tunInterface: ParcelFileDescriptor? = null

    lateinit var mNotificationHelper: NotificationHelper
    private val notificationHelper: NotificationHelper
        get() = mNotificationHelper

    lateinit var mNetworkManager: ApiRepository
    private val networkManager: ApiRepository
        get() = mNetworkManager

    lateinit var mPrefs: AppPrefs
    private val prefs: AppPrefs
        get() = mPrefs

    var timer: Timer? = null

    var locationName = ""

    var statusMessage = ""

    var privateKey: e.n.c.b? = null
    lateinit var mVpnLocationHelper: LocationRepository
    private val vpnLocationHelper: LocationRepository
        get() = mVpnLocationHelper

    var needsCredentials = false

    lateinit var mConnectivityHelper: NetworkMonitor

    init {
        val component = (MyApplication.getInstance().component) as AppComponent
        mNotificationHelper = component.localStore.get()
        mNetworkManager = component.userRepository.get()
        mPrefs = component.settings.get()
        mVpnLocationHelper = component.errorHandler.get()
        mConnectivityHelper = component.provideConfig()
        val context = MyApplication.getInstance()
        try {
            System.loadLibrary("wg-go")
        } catch (error: UnsatisfiedLinkError) {
            Log.d("WireGuard/SharedLibraryLoader", "Failed to load library normally, so attempting to extract from apk", error)
            var loadError: Throwable = error
            var library: File? = null
            var loaded = false
            try {
                library = File.createTempFile("lib", ".so", context.codeCacheDir)
                if (e.g.a.c.d.m.s.a.v(context, "wg-go", library)) {
                    System.load(library.absolutePath)
                    loaded = true
                }
            } catch (ex: Exception) {
                Log.d("WireGuard/SharedLibraryLoader", "Failed to load library apk:/wg-go", ex)
                loadError = ex
            } finally {
                library?.delete()
            }
            if (!loaded) {
                if (loadError is RuntimeException) {
                    throw loadError
                }
                throw RuntimeException(loadError)
            }
        }

        mConnectivityHelper.refreshState()
    }

    fun applyAppRules(builder: e.n.b.f_2.b, addItself: Boolean) {
        val excludedApps = HashSet<String>()
        val includedApps = HashSet<String>()
        when (prefs.getSplitType()) {
            0 -> {
                if (addItself) {
                    excludedApps.add(packageName)
                }
                if ("release".contains("amazon")) {
                    excludedApps.addAll(MyApplication.getInstance().loadAlexaInstalledApplications())
                }
            }
            // Selected apps bypass the VPN
            1 -> {
                excludedApps.addAll(prefs.splitApps)
                if (addItself) {
                    excludedApps.add(packageName)
                }
                if ("release".contains("amazon")) {
                    excludedApps.addAll(MyApplication.getInstance().loadAlexaInstalledApplications())
                }
            }
            // Only selected apps use the VPN
            2 -> {
                includedApps.addAll(prefs.splitApps)
                if (!addItself) {
                    includedApps.add(packageName)
                }
            }
        }
        builder.c.addAll(excludedApps)
        builder.d.addAll(includedApps)
    }

    fun createBuilder(config: e.n.b.b, dns: ConfigDnsResponseDataItem): VpnService.Builder {
        val builder = Builder()
        builder.setSession("wireguard")
        for (excludedApplication in config.a_4.c) {
            builder.addDisallowedApplication(excludedApplication)
        }
        for (includedApplication in config.a_4.d) {
            builder.addAllowedApplication(includedApplication)
        }
        val dnsServers = DnsHelper.getDnsServers(this, prefs, dns)
        if (!TextUtils.isEmpty(dnsServers.first)) {
            builder.addDnsServer(dnsServers.first)
        }
        if (!TextUtils.isEmpty(dnsServers.second)) {
            builder.addDnsServer(dnsServers.second)
        }
        for (address in config.a_4.a_4) {
            builder.addAddress(address.a, address.b)
        }
        val routes = o_2()
        val routesV6 = o_2()
        for (address in config.a_4.a_4) {
            routes.a.add(o_2.a(g_2(address.a.hostAddress, address.b), true))
        }
        for (peer in config.b_3) {
            for (address in peer.a_4) {
                routes.a.add(o_2.a(g_2(address.a.hostAddress, address.b), true))
            }
        }
        // Local networks are kept out of the tunnel when allowed
        for (net in e.g.a.c.d.m.s.a.N(this, false)) {
            val parts = net.split("/").toTypedArray()
            val ip = parts[0]
            val mask = parts[1].toInt()
            if (prefs.isLocalNetworkAllowed) {
                routes.a.add(o_2.a(g_2(ip, mask), false))
            }
        }
        if (prefs.isLocalNetworkAllowed) {
            for (net in e.g.a.c.d.m.s.a.N(this, true)) {
                val parts = net.split("/").toTypedArray()
                try {
                    val address = InetAddress.getAllByName(parts[0])[0] as Inet6Address
                    val mask = parts[1].toInt()
                    routesV6.a.add(o_2.a(address, mask, false))
                } catch (ex: UnknownHostException) {
                    ex.printStackTrace()
                }
            }
        }
        val positiveRoutes = routes.b()
        val positiveRoutesV6 = routesV6.b()
        // Multicast range is not routed through the tunnel
        val multicastRange = o_2.a(g_2("224.0.0.0", 3), true)
        for (route in positiveRoutes) {
            try {
                if (!multicastRange.f(route)) {
                    builder.addRoute(route.h(), route.f)
                }
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
        for (route in positiveRoutesV6) {
            try {
                builder.addRoute(route.i(), route.f)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
        val mtu: Int = config.a_4.g.b ?: 1280
        builder.setMtu(mtu)
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setMetered(false)
        }
        if (Build.VERSION.SDK_INT >= 23) {
            setUnderlyingNetworks(null)
        }
        builder.setBlocking(true)
        return builder
    }

    fun loadConfig() {
        y.g("LoadConfig WG config")
        val d = networkManager.apiService
            .getWireGuardConfig(
                "${MyApplication.getBaseUrl()}v1/wireguard/connect",
                WireGuardConfigRequestItem(
                    vpnLocationHelper.currentLocation?.hostname ?: "",
                    prefs.preferences.getString("wireGuardIp", null) ?: "",
                    prefs.wireGuardPublicKey ?: ""
                )
            )
        disposables.c(d.h(j.a.s.a.b).d(j.a.o.a.a.a())
            .e(3)
            .f(WireGuardDnsFetcher(this), WireGuardErrorReporter(this))
        )
    }

    fun shutDown(ifError: Boolean) {
        disposables.d()
        connecting = false
        lastConnectTime = 0
        prefs.preferences.putString("wireGuardVpnLocationKey", "")
        if (!ifError && prefs.getAutoConnectType() != 0 && !TextUtils.isEmpty(
                prefs.getAccessToken()
            ) && !MyApplication.getInstance().mStatusHelper.isAppOnForeground()
        ) {
            val manager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            if (manager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
                val i = Intent(this, StandByService::class.java)
                ContextCompat.startForegroundService(this, i)
            }
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        stopForeground(true)
        stopSelf()
    }

    fun stopWithError() {
        updateState(4)
        stopConnection(false)
    }

    fun updateState(state: Int) {
        if (state == 2) {
            val connectedNotification =
                notificationHelper.buildConnectedNotification(locationName)
            startForeground(NOTIFICATION_ID, connectedNotification)
        } else if (state == 5) {
            val reconnectingNotification =
                notificationHelper.buildReconnectingNotification(locationName)
            startForeground(NOTIFICATION_ID, reconnectingNotification)
        }
        VpnEvents.updateState(state)
    }

    fun startConnection() {
        val logMessage1 = "Start WG connection"
        y.g(logMessage1)
        disposables.d()
        statusMessage = ""
        connecting = true
        updateState(1)
        y.g("Connecting")
        locationName = prefs.preferences.getString("currentProfileTitle", null) ?: ""
        y.g("LocationName:$locationName")
        stopService(Intent(this, StandByService::class.java))
        if (prefs.getCurrentProtocolType() == 0) {
            startForeground(
                NOTIFICATION_ID,
                notificationHelper.buildReconnectingNotification(locationName)
            )
        } else {
            startForeground(
                NOTIFICATION_ID,
                notificationHelper.buildConnectingNotification(locationName)
            )
        }
        prefs.preferences.putString("wireGuardVpnLocationKey", prefs.preferences.getString("currentLocationKey", null) ?: "")
        needsCredentials = true
        y.g("GetAllLocations")
        vpnLocationHelper.refreshLocations(false)
    }

    fun establishTunnel(isKillSwitchEnabled: Boolean) {
        startForeground(
            NOTIFICATION_ID,
            if (isKillSwitchEnabled) notificationHelper.buildKillSwitchNotification()
            else notificationHelper.buildWaitingNotification()
        )
        val random = SecureRandom()
        val privateKeyArray = ByteArray(32)
        random.nextBytes(privateKeyArray)
        privateKeyArray[0] =
            (privateKeyArray[0].toInt() and 248).toByte()
        privateKeyArray[31] =
            (privateKeyArray[31].toInt() and 127).toByte()
        privateKeyArray[31] =
            (privateKeyArray[31].toInt() or 64).toByte()
        val privateKey = e.n.c.b(privateKeyArray)

        val publicKey = e.n.c.c(privateKey)

        val builder = e.n.b.f_2.b()
        builder.b("10.28.0.7/32")
        builder.e_4 = publicKey
        applyAppRules(builder, true)

        val builderPeer = e.n.b.g_2.b()
        builderPeer.b("0.0.0.0/0")
        builderPeer.e_4 = publicKey.b

        val peer = builderPeer.a()

        val config = e.n.b.b.b_2()
        config.b = builder.a()
        config.a.add(peer)

        if (config.b == null) {
            throw IllegalArgumentException("An [Interface] section is required")
        }
        val parsedConfig = e.n.b.b(config, null)

        val dns = ConfigDnsResponseDataItem("10.255.0.1", "10.255.0.2", "10.255.0.4")

        tunInterface = createBuilder(parsedConfig, dns).establish()
    }

    override fun onDestroy() {
        cancelTimer()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        disposables.f()
        vpnLocationHelper.removeListener(mVpnOnLocationListener)
        scope.g().get(h1.a.e)?.N(null) ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        super.onDestroy()
    }

    override fun onRevoke() {
        closeTunnel()
        cancelTimer()
        if (wgHandle != -1) {
            GoBackend.wgTurnOff(wgHandle)
            wgHandle = -1
        }
        updateState(0)
        shutDown(false)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if ("START_VPN" == action) {
            startConnection()
            return START_STICKY
        } else if ("STOP_VPN" == action) {
            val isNeedDelay = intent!!.getBooleanExtra("IS_NEED_DELAY_FOR_STOP_EXTRA", false)
            handler.postDelayed(WireGuardResetRunnable(this), if (isNeedDelay) 1000.toLong() else 0)
        } else {
            val currentlyConnectedLocationKey = prefs.preferences.getString("wireGuardVpnLocationKey", null)
            val newLocationKey =
                if (!currentlyConnectedLocationKey.isNullOrEmpty())
                    currentlyConnectedLocationKey
                else prefs.getAutoConnectLocationKey()

            if (!newLocationKey.isNullOrEmpty()) {
                prefs.setCurrentLocationKey(newLocationKey)
                val location = vpnLocationHelper.currentLocation
                prefs.preferences.putString("currentProfileTitle", location?.title ?: "")
                startConnection()
                return START_STICKY
            } else return START_NOT_STICKY
        }
        return START_NOT_STICKY
    }

    fun handleError(error: Throwable) {
        error.printStackTrace()
        var errorCode: String? = null
        val errorResponse: ErrorResponseItem? = if (error is HttpException) {
            val responseBody = error.response()?.errorBody()
            val contentType: MediaType? = responseBody?.contentType()
            if (responseBody != null && contentType != null && contentType.toString().contains("json")) {
                val errorJson = responseBody.string()
                try {
                    Gson().fromJson(
                        errorJson,
                        ErrorResponseItem::class.java
                    )
                } catch (timeError: Exception) {
                    timeError.printStackTrace()
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        if (errorResponse != null) {
            errorCode = errorResponse.errorCode
        }
        updateState(
            if (errorCode == "AccountExpired"
            ) 8
            else if (errorCode == "InvalidWireguardIp")
                7
            else 4
        )
        stopConnection(false)
    }

    fun closeTunnel() {
        tunInterface?.close()
        tunInterface = null
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return if (SERVICE_INTERFACE == intent?.action) {
            super.onBind(intent)
        } else LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        mVpnOnLocationListener = object : LocationRepository.LocationListener {

            override fun onLocationsUpdated() {
                if (needsCredentials) {
                    needsCredentials = false
                    if (locationName.isEmpty()) {
                        y.g("mLocationName is empty")
                        y.g("Getting new one")
                        val currentLocationItem = vpnLocationHelper.currentLocation
                        if (currentLocationItem != null) {
                            locationName = currentLocationItem.title
                            if (prefs.getCurrentProtocolType() == 0) {
                                startForeground(
                                    NOTIFICATION_ID,
                                    notificationHelper.buildReconnectingNotification(locationName)
                                )
                            } else {
                                startForeground(
                                    NOTIFICATION_ID,
                                    notificationHelper.buildConnectingNotification(locationName)
                                )
                            }
                        }
                    }
                    y.g("getCredentials")
                    y.g("StartKillSwitch")
                    establishTunnel(false)
                    y.g("ExitFromKillSwitch")
                    closeTunnel()
                    if (prefs.preferences.getString("wireGuardIp", null)
                            .isNullOrEmpty() || prefs.preferences.getString("wireGuardPrivateKey", null)
                            .isNullOrEmpty() || prefs.wireGuardPublicKey.isNullOrEmpty()
                    ) {
                        y.g("GetWireGuardCredentials")
                        disposables.c(networkManager.apiService
                            .getWireGuardCredentials("${MyApplication.getBaseUrl()}v1/wireguard/credentials")
                            .h(j.a.s.a.b)
                            .d(j.a.o.a.a.a())
                            .e(3)
                            .f(WireGuardCredentialsHandler(this@WireGuardService), WireGuardFailureHandler(this@WireGuardService)))

                    } else loadConfig()
                }
            }

            override fun onLocationsFailed() {
                stopWithError()
            }
        }
        vpnLocationHelper.addListener(mVpnOnLocationListener)
    }

    fun stopConnection(activateKillSwitch: Boolean) {
        cancelTimer()
        disposables.d()
        if (wgHandle != -1) {
            GoBackend.wgTurnOff(wgHandle)
            wgHandle = -1
        }
        connecting = false
        lastConnectTime = 0
        if (prefs.isVpnKillOn && !activateKillSwitch) {
            establishTunnel(true)
        } else {
            shutDown(activateKillSwitch)
        }
    }
    lateinit var mVpnOnLocationListener: LocationRepository.LocationListener

    inner class LocalBinder : Binder()

    data class LogLine
    internal constructor(
        val pid: Int,
        val tid: Int,
        val time: Date?,
        val level: String,
        val tag: String,
        var msg: String
    )

    companion object {
        private const val NOTIFICATION_ID = 1346787898

        val LOG_LINE_PATTERN: Pattern = Pattern.compile("^(\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})(?:\\s+[0-9A-Za-z]+)?\\s+(\\d+)\\s+(\\d+)\\s+([A-Z])\\s+(.+?)\\s*: (.*)$")
    }
}
