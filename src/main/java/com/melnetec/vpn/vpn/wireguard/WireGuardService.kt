/*
 * Runs a WireGuard VPN as an Android foreground service that is driven by start commands, a
 * location-refresh callback and Rx network requests. A START_VPN or resumed start calls
 * startConnection, which asks the location repository to refresh; the listener registered in
 * onCreate then fetches credentials or calls loadConfig, and the handlers built from this service
 * take the results. Failures go through handleError or stopWithError into stopConnection, which
 * either raises a kill-switch tunnel or calls shutDown. All of these steps share disposables,
 * wgHandle, tunInterface, the needsCredentials gate and several preference keys.
 */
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
import app.data.AppUtils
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
import com.wireguard.android.backend.GoBackendStandIn
import de.blinkt.openvpn.core.CIDRIP
import de.blinkt.openvpn.core.NetworkSpace
import de.blinkt.openvpn.core.NetworkUtils
import de.blinkt.openvpn.core.VpnStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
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

/**
 * The service implements CoroutineScope, but its coroutineContext is only Dispatchers.Default with
 * no Job, so coroutines launched directly on the service are not cancelled in onDestroy; only the
 * separate scope field is.
 */
class WireGuardService : VpnService(), CoroutineScope {

    /**
     * Set true by startConnection and reset to false by shutDown and stopConnection, so it stays
     * true from a start request until a stop path runs.
     */
    var connecting = false
    /**
     * Only ever reset to 0 here; any code that sets it must expect every stop path to clear it
     * again.
     */
    @JvmField var lastConnectTime: Long = 0

    /**
     * Holds every in-flight Rx request. clear() cancels them and leaves the container usable for
     * the next connection, while dispose() in onDestroy also makes it reject later additions.
     */
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Built with its own Job so that onDestroy can cancel everything launched on it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job())

    override val coroutineContext: CoroutineContext get() = Dispatchers.Default

    val handler = Handler()
    /**
     * -1 means no backend tunnel is running. stopConnection and onRevoke turn a live handle off
     * through GoBackendStandIn.wgTurnOff and then set it back to -1, so a second call does
     * nothing.
     */
    @JvmField var wgHandle = -1
    /**
     * Holds the descriptor from the last establishTunnel call until closeTunnel closes it and
     * clears the field.
     */
    var tunInterface: ParcelFileDescriptor? = null

    lateinit var mNotificationHelper: NotificationHelper
    private val notificationHelper: NotificationHelper
        get() = mNotificationHelper

    lateinit var mNetworkManager: ApiRepository
    val networkManager: ApiRepository
        get() = mNetworkManager

    lateinit var mPrefs: AppPrefs
    val prefs: AppPrefs
        get() = mPrefs

    @JvmField var timer: Timer? = null

    var locationName = ""

    var statusMessage = ""

    var privateKey: com.wireguard.crypto.Key? = null
    lateinit var mVpnLocationHelper: LocationRepository
    val vpnLocationHelper: LocationRepository
        get() = mVpnLocationHelper

    /**
     * A one-shot gate: startConnection sets it before requesting a location refresh, and the
     * listener clears it on the first update. Later refreshes from other callers therefore start
     * no credential or config request.
     */
    var needsCredentials = false

    lateinit var mConnectivityHelper: NetworkMonitor

    /**
     * Runs when the service object is constructed, before onCreate. It pulls dependencies from the
     * application component and loads the native wg-go library, so the service cannot be created
     * if neither load path works.
     */
    init {
        val component = (MyApplication.getInstance().component) as AppComponent
        mNotificationHelper = component.notificationHelper.get()
        mNetworkManager = component.apiRepository.get()
        mPrefs = component.settings.get()
        mVpnLocationHelper = component.locationRepository.get()
        mConnectivityHelper = component.provideConfig()
        val context = MyApplication.getInstance()
        try {
            GoBackendStandIn.loadLibrary("wg-go")
        } catch (error: UnsatisfiedLinkError) {
            // Fallback: the library is extracted from the APK into a temporary file in the code
            // cache directory and loaded from that path.
            Log.d("WireGuard/SharedLibraryLoader", "Failed to load library normally, so attempting to extract from apk", error)
            // Starts as the original link error. If extractLibrary returns false without throwing,
            // this error is what gets wrapped and thrown below.
            var loadError: Throwable = error
            var library: File? = null
            var loaded = false
            try {
                library = File.createTempFile("lib", ".so", context.codeCacheDir)
                if (com.wireguard.android.util.SharedLibraryLoader.extractLibrary(context, "wg-go", library)) {
                    System.load(library.absolutePath)
                    loaded = true
                }
            } catch (ex: Exception) {
                Log.d("WireGuard/SharedLibraryLoader", "Failed to load library apk:/wg-go", ex)
                loadError = ex
            } finally {
                // The temporary copy is deleted whether or not the load succeeded.
                library?.delete()
            }
            if (!loaded) {
                // A RuntimeException from extraction is rethrown as it is. Anything else, such as
                // the original UnsatisfiedLinkError, which is an Error, is wrapped in a new
                // RuntimeException.
                if (loadError is RuntimeException) {
                    throw loadError
                }
                throw RuntimeException(loadError)
            }
        }

        mConnectivityHelper.refreshState()
    }

    /**
     * Fills the WireGuard interface builder's excluded and included application sets from the
     * split-tunnelling preference. For example, with split type 2, splitApps {a, b} and addItself
     * false, the included set becomes {a, b, this package} and the excluded set stays empty. Any
     * split type other than 0, 1 or 2 leaves both sets empty.
     */
    fun applyAppRules(builder: com.wireguard.config.Interface.Builder, addItself: Boolean) {
        val excludedApps = HashSet<String>()
        val includedApps = HashSet<String>()
        when (prefs.getSplitType()) {
            // Split type 0 routes all apps, so at most this app itself is excluded.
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
        // Both sets are always passed on, even when one of them is empty.
        builder.excludeApplications(excludedApps)
        builder.includeApplications(includedApps)
    }

    /**
     * Turns a parsed WireGuard Config and DNS data into an Android VpnService.Builder. It copies
     * the app rules, DNS servers and addresses, then computes the routes with NetworkSpace. The
     * caller still has to call establish() on the result.
     */
    fun createBuilder(config: com.wireguard.config.Config, dns: ConfigDnsResponseDataItem): VpnService.Builder {
        val builder = Builder()
        builder.setSession("wireguard")
        for (excludedApplication in config.`interface`.excludedApplications) {
            builder.addDisallowedApplication(excludedApplication)
        }
        for (includedApplication in config.`interface`.includedApplications) {
            builder.addAllowedApplication(includedApplication)
        }
        // selectDns returns a pair; an empty or null member is skipped, so zero, one or two DNS
        // servers are added.
        val dnsServers = AppUtils.Helpers.selectDns(this, prefs, dns)
        if (!TextUtils.isEmpty(dnsServers.first)) {
            builder.addDnsServer(dnsServers.first)
        }
        if (!TextUtils.isEmpty(dnsServers.second)) {
            builder.addDnsServer(dnsServers.second)
        }
        for (address in config.`interface`.addresses) {
            builder.addAddress(address.address, address.mask)
        }
        // Routes are collected as include and exclude entries, and NetworkSpace later reduces them
        // to a positive list of networks to route.
        val routes = NetworkSpace()
        val routesV6 = NetworkSpace()
        for (address in config.`interface`.addresses) {
            routes.mIPs.add(NetworkSpace.IpAddress(CIDRIP(address.address.hostAddress, address.mask), true))
        }
        for (peer in config.peers) {
            for (address in peer.allowedIps) {
                routes.mIPs.add(NetworkSpace.IpAddress(CIDRIP(address.address.hostAddress, address.mask), true))
            }
        }
        // Local networks are kept out of the tunnel when allowed
        for (net in NetworkUtils.getLocalNetworks(this, false)) {
            // Assumes every local network string has the form address/prefix; a missing or
            // non-numeric prefix throws here. The split runs even when the local-network
            // preference is off.
            val parts = net.split("/").toTypedArray()
            val ip = parts[0]
            val mask = parts[1].toInt()
            if (prefs.isLocalNetworkOn) {
                routes.mIPs.add(NetworkSpace.IpAddress(CIDRIP(ip, mask), false))
            }
        }
        if (prefs.isLocalNetworkOn) {
            // Only excluded IPv6 entries are ever added to routesV6, and only when the
            // local-network preference is on.
            for (net in NetworkUtils.getLocalNetworks(this, true)) {
                val parts = net.split("/").toTypedArray()
                try {
                    val address = InetAddress.getAllByName(parts[0])[0] as Inet6Address
                    val mask = parts[1].toInt()
                    routesV6.mIPs.add(NetworkSpace.IpAddress(address, mask, false))
                } catch (ex: UnknownHostException) {
                    ex.printStackTrace()
                }
            }
        }
        val positiveRoutes = routes.getPositiveIPList()
        val positiveRoutesV6 = routesV6.getPositiveIPList()
        // Multicast range is not routed through the tunnel
        val multicastRange = NetworkSpace.IpAddress(CIDRIP("224.0.0.0", 3), true)
        for (route in positiveRoutes) {
            try {
                if (!multicastRange.containsNet(route)) {
                    builder.addRoute(route.getIPv4Address(), route.networkMask)
                }
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
        for (route in positiveRoutesV6) {
            try {
                builder.addRoute(route.getIPv6Address(), route.networkMask)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }
        // Falls back to 1280 when the config sets no MTU.
        val mtu: Int = config.`interface`.mtu.orElse(1280)
        builder.setMtu(mtu)
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setMetered(false)
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Passing null means the VPN follows the system's default network as its underlying
            // network.
            setUnderlyingNetworks(null)
        }
        // Makes reads and writes on the established descriptor blocking.
        builder.setBlocking(true)
        return builder
    }

    /**
     * Requests the WireGuard connect config for the current location's hostname and the stored
     * WireGuard IP and public key, sending empty strings for any that are missing.
     */
    fun loadConfig() {
        VpnStatus.logInfo("LoadConfig WG config")
        val d = networkManager.apiService
            .getWireGuardConfig(
                "${MyApplication.getBaseUrl()}v1/wireguard/connect",
                WireGuardConfigRequestItem(
                    vpnLocationHelper.currentLocation?.hostname ?: "",
                    prefs.preferences.getString("wireGuardIp", null) ?: "",
                    prefs.wireGuardPublicKey ?: ""
                )
            )
        // The request runs on the IO scheduler and delivers results on the main thread. retry(3)
        // resubscribes up to three times after an error, so there are at most four attempts before
        // WireGuardErrorReporter receives the error. Adding the subscription to disposables lets
        // any stop path cancel it.
        disposables.add(d.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe(WireGuardDnsFetcher(this), WireGuardErrorReporter(this))
        )
    }

    /**
     * Ends the service. ifError is true only when it is reached through stopConnection(true).
     */
    fun shutDown(ifError: Boolean) {
        disposables.clear()
        connecting = false
        lastConnectTime = 0
        // Clearing the connected location key makes a later start without an action fall back to
        // the auto-connect location.
        prefs.preferences.putString("wireGuardVpnLocationKey", "")
        // StandByService is started only when all of these hold: the stop is not an error,
        // auto-connect is enabled, an access token exists, the app is not in the foreground, and
        // the device is not a TV.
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

    /**
     * Reports state 4 and stops. Because it passes false, the kill switch is raised if that
     * preference is on.
     */
    fun stopWithError() {
        updateState(4)
        stopConnection(false)
    }

    /**
     * Every state is forwarded to VpnEvents. States 2 and 5 also refresh the foreground
     * notification first, showing the connected or reconnecting text for locationName.
     */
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

    /**
     * Starts a connection attempt. It cancels pending requests, reports state 1, stops
     * StandByService and enters the foreground. It then records the chosen location key as the one
     * being connected and triggers a location refresh; the listener from onCreate continues the
     * flow.
     */
    fun startConnection() {
        val logMessage1 = "Start WG connection"
        VpnStatus.logInfo(logMessage1)
        disposables.clear()
        statusMessage = ""
        connecting = true
        updateState(1)
        VpnStatus.logInfo("Connecting")
        locationName = prefs.preferences.getString("currentProfileTitle", null) ?: ""
        VpnStatus.logInfo("LocationName:$locationName")
        stopService(Intent(this, StandByService::class.java))
        // Protocol type 0 shows the reconnecting notification; any other type shows the connecting
        // one.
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
        // This must be set before refreshLocations, or the listener ignores the update it
        // triggers.
        needsCredentials = true
        VpnStatus.logInfo("GetAllLocations")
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
        // Clears the low three bits of the first byte, clears the top bit of the last byte and
        // sets its second-highest bit, as X25519 private-key clamping requires.
        privateKeyArray[0] =
            (privateKeyArray[0].toInt() and 248).toByte()
        privateKeyArray[31] =
            (privateKeyArray[31].toInt() and 127).toByte()
        privateKeyArray[31] =
            (privateKeyArray[31].toInt() or 64).toByte()
        val privateKey = com.wireguard.crypto.Key.fromBytes(privateKeyArray)

        val publicKey = com.wireguard.crypto.KeyPair(privateKey)

        val builder = com.wireguard.config.Interface.Builder()
        builder.parseAddresses("10.28.0.7/32")
        builder.setKeyPair(publicKey)
        // Passing true adds this app to the excluded set when the split type is 0 or 1.
        applyAppRules(builder, true)

        val builderPeer = com.wireguard.config.Peer.Builder()
        builderPeer.parseAllowedIPs("0.0.0.0/0")
        builderPeer.setPublicKey(publicKey.publicKey)

        val peer = builderPeer.build()

        val config = com.wireguard.config.Config.Builder()
        config.setInterface(builder.build())
        config.addPeer(peer)

        val parsedConfig = config.build()

        val dns = ConfigDnsResponseDataItem("10.255.0.1", "10.255.0.2", "10.255.0.4")

        tunInterface = createBuilder(parsedConfig, dns).establish()
    }

    override fun onDestroy() {
        cancelTimer()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        disposables.dispose()
        vpnLocationHelper.removeListener(mVpnOnLocationListener)
        // The scope was built with a Job, so the lookup always succeeds and the exception branch
        // is not reached.
        scope.coroutineContext[Job]?.cancel(null) ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        super.onDestroy()
    }

    /**
     * Called when the system revokes the VPN. The tunnel, timer and backend handle are torn down,
     * state 0 is reported, and shutDown(false) may start StandByService.
     */
    override fun onRevoke() {
        closeTunnel()
        cancelTimer()
        if (wgHandle != -1) {
            GoBackendStandIn.wgTurnOff(wgHandle)
            wgHandle = -1
        }
        updateState(0)
        shutDown(false)
    }

    /**
     * START_VPN connects and STOP_VPN posts a reset. Any other case, including a null intent when
     * a sticky service is restarted, reconnects to the last connected location key or else the
     * auto-connect key. START_NOT_STICKY is returned when neither key is set.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if ("START_VPN" == action) {
            startConnection()
            return START_STICKY
        } else if ("STOP_VPN" == action) {
            // The !! cannot fail here, because a non-null action means the intent was non-null.
            val isNeedDelay = intent!!.getBooleanExtra("IS_NEED_DELAY_FOR_STOP_EXTRA", false)
            // The reset runs after 1000 ms when the extra asks for a delay, and at once otherwise.
            handler.postDelayed(WireGuardResetRunnable(this), if (isNeedDelay) 1000.toLong() else 0)
        } else {
            val currentlyConnectedLocationKey = prefs.preferences.getString("wireGuardVpnLocationKey", null)
            val newLocationKey =
                if (!currentlyConnectedLocationKey.isNullOrEmpty())
                    currentlyConnectedLocationKey
                else prefs.getAutoConnectLocationKey()

            if (!newLocationKey.isNullOrEmpty()) {
                prefs.setCurrentLocationKey(newLocationKey)
                // This reads the repository's current location right after setting the key, so the
                // title comes from whatever the repository then returns.
                val location = vpnLocationHelper.currentLocation
                prefs.preferences.putString("currentProfileTitle", location?.title ?: "")
                startConnection()
                return START_STICKY
            } else return START_NOT_STICKY
        }
        return START_NOT_STICKY
    }

    /**
     * Maps a failure to a state and stops. Only an HttpException whose error body has a JSON
     * content type is parsed. For example, errorCode "AccountExpired" gives 8,
     * "InvalidWireguardIp" gives 7, and any other code, a parse failure or a non-HTTP error gives
     * 4.
     */
    fun handleError(error: Throwable) {
        error.printStackTrace()
        var errorCode: String? = null
        val errorResponse: ErrorResponseItem? = if (error is HttpException) {
            val responseBody = error.response()?.errorBody()
            val contentType: MediaType? = responseBody?.contentType()
            if (responseBody != null && contentType != null && contentType.toString().contains("json")) {
                // string() consumes the response body, so it can be read only once.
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

    /**
     * The system binds with SERVICE_INTERFACE and gets the VpnService binder. Every other bind
     * gets LocalBinder, which lets in-process callers reach this instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return if (SERVICE_INTERFACE == intent?.action) {
            super.onBind(intent)
        } else LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is registered here and removed in onDestroy, so location updates reach only
        // a live service.
        mVpnOnLocationListener = object : LocationRepository.LocationListener {

            override fun onLocationsUpdated() {
                if (needsCredentials) {
                    needsCredentials = false
                    // When startConnection found no stored title, the name is taken from the
                    // current location and the foreground notification is rebuilt with it.
                    if (locationName.isEmpty()) {
                        VpnStatus.logInfo("mLocationName is empty")
                        VpnStatus.logInfo("Getting new one")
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
                    VpnStatus.logInfo("getCredentials")
                    VpnStatus.logInfo("StartKillSwitch")
                    // The tunnel is established and then closed at once, before any credential or
                    // config request.
                    establishTunnel(false)
                    VpnStatus.logInfo("ExitFromKillSwitch")
                    closeTunnel()
                    // Credentials are requested when any of the stored IP, private key or public
                    // key is missing or empty; otherwise the config is loaded directly.
                    if (prefs.preferences.getString("wireGuardIp", null)
                            .isNullOrEmpty() || prefs.preferences.getString("wireGuardPrivateKey", null)
                            .isNullOrEmpty() || prefs.wireGuardPublicKey.isNullOrEmpty()
                    ) {
                        VpnStatus.logInfo("GetWireGuardCredentials")
                        disposables.add(networkManager.apiService
                            .getWireGuardCredentials("${MyApplication.getBaseUrl()}v1/wireguard/credentials")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .retry(3)
                            .subscribe(WireGuardCredentialsHandler(this@WireGuardService), WireGuardFailureHandler(this@WireGuardService)))

                    } else loadConfig()
                }
            }

            // A failed refresh ends the attempt with state 4.
            override fun onLocationsFailed() {
                stopWithError()
            }
        }
        vpnLocationHelper.addListener(mVpnOnLocationListener)
    }

    /**
     * Cancels the timer and requests, turns off any backend tunnel and clears the connecting
     * state. With the kill-switch preference on and activateKillSwitch false, the service stays up
     * behind the kill-switch tunnel. Otherwise shutDown runs, with activateKillSwitch passed on as
     * ifError.
     */
    fun stopConnection(activateKillSwitch: Boolean) {
        cancelTimer()
        disposables.clear()
        if (wgHandle != -1) {
            GoBackendStandIn.wgTurnOff(wgHandle)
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

    inner class LocalBinder : Binder() {
        fun getService(): WireGuardService = this@WireGuardService
    }

    /**
     * Returns publicIp, which stays empty until something assigns it.
     */
    fun getStatusText(): String = publicIp

    @JvmField var publicIp = ""

    @JvmField var peerPublicKey: com.wireguard.crypto.Key? = null

    /**
     * The year is formatted once, on first access, and keeps that value for the life of the
     * service.
     */
    @JvmField val year: Lazy<String> = lazy { java.text.SimpleDateFormat("yyyy", java.util.Locale.US).format(Date()) }

    /**
     * Holds one parsed log line; only msg can be changed after construction.
     */
    data class LogLine
    internal constructor(
        val pid: Int,
        val tid: Int,
        val time: Date?,
        val level: String,
        val tag: String,
        @JvmField var msg: String
    )

    companion object {
        private const val NOTIFICATION_ID = 1346787898

        // The groups capture, in order, a month-day time stamp with milliseconds, the pid, the
        // tid, a single capital level letter, the tag (matched lazily, with trailing spaces
        // dropped before the colon) and the rest of the line as the message. An optional
        // alphanumeric token after the time stamp is matched but not captured.
        @JvmField val LOG_LINE_PATTERN: Pattern = Pattern.compile("^(\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})(?:\\s+[0-9A-Za-z]+)?\\s+(\\d+)\\s+(\\d+)\\s+([A-Z])\\s+(.+?)\\s*: (.*)$")
    }
}
