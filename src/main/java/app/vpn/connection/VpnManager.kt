/*
 * Coordinates the app's two VPN backends, one driven by the OpenVPN core's status callbacks and
 * one by WireGuardService's events, and folds both into a single integer state. Both backends are
 * built as fields when the manager is constructed, so their services are bound and their listeners
 * registered from then on. A connect clears the HTTP cache, pauses whichever backend is running,
 * picks a backend from the current protocol type, and may first fetch user settings or an OpenVPN
 * profile before starting. Each backend's callbacks call setState, which notifies state listeners,
 * pushes a widget update and stops a running pause once state 2 is reached.
 */
package app.vpn.connection

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.UiModeManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import app.data.AppPrefs
import app.data.NetworkMonitor
import app.data.VpnProfileHelper
import app.network.ApiRepository
import app.vpn.events.VpnEvents
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.gps.GpsSpoofService
import com.melnetec.vpn.util.VpnPauseByService
import com.melnetec.vpn.util.WeWidgetProvider
import com.melnetec.vpn.vpn.StartVpnActivity
import com.melnetec.vpn.vpn.wireguard.WireGuardService
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient

class VpnManager(
    private val mContext: Context,
    private val mConnectivityHelper: NetworkMonitor,
    private val mPrefs: AppPrefs,
    private val mNetworkManager: ApiRepository,
    private val mHttpClient: OkHttpClient,
    private val mVpnProfileHelper: VpnProfileHelper
) {
    /**
     * Listeners are kept in hash sets, so adding the same instance twice registers it once; state
     * listeners are notified from setState and traffic listeners from updateTraffic.
     */
    private val stateListeners = HashSet<StateListener>()
    private val trafficListeners = HashSet<TrafficListener>()

    var activeBackend: VpnBackend? = null
        private set
    /**
     * Shared by refreshProfiles and connect, each of which disposes the previous request before
     * going on.
     */
    var subscription: Disposable? = null

    /**
     * Stays -1 until a backend reports its first state; setState ignores repeats of the current
     * value.
     */
    var state: Int = -1
        private set
    @JvmField var bytesIn = 0L
    @JvmField var bytesOut = 0L
    var lastMessage = ""
    var callback: Callback? = null
    /**
     * Holds the last value broadcast to the widget; updateWidget leaves it unchanged when it
     * computes -1.
     */
    var widgetState = -1
    /**
     * Mirrors NetworkMonitor's connectivity, not the VPN; isConnected() instead tests for state 2.
     */
    var connected = false
        private set

    /**
     * Building these runs each backend's init, which binds its service and registers its status
     * listeners.
     */
    @JvmField val openVpnBackend = OpenVpnBackend()
    @JvmField val wireGuardBackend = WireGuardBackend()
    @JvmField val prefs: AppPrefs = mPrefs
    @JvmField val context: Context = mContext
    @JvmField var pauseTimer: PauseTimer? = null

    /**
     * Changes the field and refreshes the widget only when connectivity actually flips, so
     * repeated reports cost nothing.
     */
    private val connectivityListener = object : NetworkMonitor.StateListener {
        override fun onStateChanged(isConnected: Boolean, isOnline: Boolean) {
            if (connected != isConnected) {
                connected = isConnected
                updateWidget()
            }
        }
    }

    /**
     * Registers for later changes, then refreshes and reads the current value so that connected is
     * correct before the first callback arrives.
     */
    init {
        mConnectivityHelper.addListener(connectivityListener)
        mConnectivityHelper.refreshState()
        connected = mConnectivityHelper.isConnected()
    }

    internal fun setState(newState: Int) {
        if (newState == state) return
        state = newState
        stateListeners.forEach { it.onStateChanged(state) }
        updateWidget()
        // Reaching state 2 ends any pause service that is still running.
        if (newState == 2) {
            VpnPauseByService.stop(mContext)
        }
    }

    /**
     * The Disposable from the settings request is not stored, and the annotation silences the lint
     * check for that ignored result.
     */
    @SuppressLint("CheckResult")
    fun connect(immediate: Boolean) {
        try {
            mHttpClient.cache?.evictAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lastMessage = ""
        subscription?.dispose()
        // A backend found running is paused before the new one is chosen, so two tunnels are not
        // started together.
        val prev = selectBackend()
        if (prev != null && prev.isRunning) {
            selectBackend()?.setPaused(true)
        }
        // Protocol types 3 and 0 both start with WireGuard; type 0 can later move over to OpenVPN
        // through the backends' fallback paths.
        activeBackend = if (mPrefs.currentProtocolType == 3 || mPrefs.currentProtocolType == 0) {
            wireGuardBackend
        } else {
            openVpnBackend
        }

        // Once this preference is set, the settings round trip is skipped and startVpn runs at
        // once; otherwise the two callbacks receive the result or error together with the
        // immediate flag.
        if (mPrefs.prefs.getBoolean("isWeBlockOnLoadedFromServer", false)) {
            startVpn(immediate)
        } else {
            mNetworkManager.getUserSettings().subscribe(
                WeBlockSettingCallback(this, immediate),
                ServiceFlagCallback(this, immediate)
            )
        }
    }

    /**
     * OpenVPN is checked first, so if both report running the result is 2; -1 means neither
     * backend is running.
     */
    fun getBackendType(): Int {
        return when {
            VpnStatus.isVPNActive() -> 2
            wireGuardBackend.isRunning -> 3
            else -> -1
        }
    }

    /**
     * Despite its name it requests the IP from apiManager and stores the answer in lastMessage,
     * after dropping cached responses and any earlier pending request.
     */
    fun refreshProfiles() {
        try {
            mHttpClient.cache?.evictAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lastMessage = ""
        subscription?.dispose()
        subscription = MyApplication.getInstance().apiManager
            .getIp(true)
            .subscribe(
                { lastMessage = it },
                Throwable::printStackTrace
            )
    }

    /**
     * Exits early when no widget instance is placed, so no broadcast is sent.
     */
    fun updateWidget() {
        val appWidgetIds = AppWidgetManager.getInstance(MyApplication.getInstance())
            .getAppWidgetIds(ComponentName(MyApplication.getInstance(), WeWidgetProvider::class.java))
        if (appWidgetIds.isEmpty()) return
        // Loss of network outranks the VPN state, so a tunnel in state 2 shows as 5 while offline;
        // states 1 and 5 both appear as 1, and 4 or 6 produce -1.
        val newState = when {
            !mConnectivityHelper.isConnected() -> 5
            state == 0 -> 0
            state == 2 -> 2
            state == 1 || state == 5 -> 1
            else -> -1  // -1 leaves the widget unchanged
        }
        if (newState != -1) {
            widgetState = newState
            val ctx = MyApplication.getInstance()
            val ids = AppWidgetManager.getInstance(ctx)
                .getAppWidgetIds(ComponentName(ctx, WeWidgetProvider::class.java))
            val intent = Intent(ctx, WeWidgetProvider::class.java).apply {
                action = "android.appwidget.action.APPWIDGET_UPDATE"
                putExtra("appWidgetIds", ids)
                putExtra("EXTRA_UPDATE_STATE", newState)
            }
            ctx.sendBroadcast(intent)
        }
    }

    /**
     * Stores the counts first, so listeners and later readers of bytesIn/bytesOut see the same
     * values.
     */
    fun updateTraffic(bytesInCount: Long, bytesOutCount: Long) {
        bytesIn = bytesInCount
        bytesOut = bytesOutCount
        trafficListeners.forEach { it.onTraffic(bytesIn, bytesOut) }
    }

    /**
     * With callImmediately the listener receives the current state right away, which may be -1
     * before any backend has reported.
     */
    fun addStateListener(listener: StateListener, callImmediately: Boolean) {
        stateListeners.add(listener)
        if (callImmediately) listener.onStateChanged(state)
    }

    /**
     * The auto-connect location is copied into the current selection first, and nothing connects
     * when no hostname is set.
     */
    fun connectIfConfigured() {
        useAutoConnectLocation()
        val profile = mPrefs.currentProfileHostname
        if (profile != null) connect(false)
    }

    // Automatic connects (on boot, on start, StandByService's modes) go to the "Connect to" location, as WireGuardService's own start does
    fun useAutoConnectLocation() {
        val key = mPrefs.autoConnectLocationKey
        // Without a configured auto-connect location the current selection is left as it is.
        if (key.isNullOrEmpty()) return
        mPrefs.setCurrentLocationKey(key)
        mPrefs.setCurrentProfileHostname(mPrefs.autoConnectLocationServerName)
        mPrefs.setCurrentProfileTitle(mPrefs.autoConnectLocationName)
    }

    fun startVpn(immediate: Boolean) {
        // OpenVPN first loads the profile of the current location and protocol (v3/vpn/config)
        if (activeBackend === openVpnBackend && !profileRequested && needsProfile()) {
            // The flag makes the loader's callback re-enter startVpn once and go past this check,
            // so a profile that still does not match after loading is started anyway rather than
            // fetched again.
            profileRequested = true
            mVpnProfileHelper.onLoaded = Runnable { startVpn(immediate) }
            mVpnProfileHelper.updateProfile(mPrefs.currentProfileHostname, mPrefs.currentProtocolType)
            return
        }
        // Cleared on every start so the next connect may request a profile again.
        profileRequested = false
        // The immediate path hands the start to StartVpnActivity instead of the backend.
        if (immediate) {
            mContext.startActivity(
                Intent(mContext, StartVpnActivity::class.java).addFlags(268435456)
            )
        } else {
            activeBackend?.start(mContext)
        }
    }

    /**
     * Points activeBackend at whichever backend is actually running, using the same priority as
     * getBackendType.
     */
    fun selectBackend(): VpnBackend? {
        val type = getBackendType()
        activeBackend = when (type) {
            3 -> wireGuardBackend
            2 -> openVpnBackend
            else -> return null // keeps the backend connect() chose for its start
        }
        return activeBackend
    }

    private var profileRequested = false

    private fun needsProfile(): Boolean {
        // A missing profile or one with no connections always counts as needing a load.
        val connection = mVpnProfileHelper.activeProfile()?.mConnections?.getOrNull(0) ?: return true
        // A reload is needed when the host differs or the transport differs; for example protocol
        // type 1 expects UDP, so a profile with mUseUdp false triggers a reload.
        return connection.mServerName != mPrefs.currentProfileHostname || connection.mUseUdp != (mPrefs.currentProtocolType == 1)
    }

    /**
     * Also updates activeBackend as a side effect of selectBackend.
     */
    fun isBackendRunning(): Boolean = selectBackend()?.isRunning ?: false

    fun isConnected(): Boolean = state == 2

    // Called when a pause ends: reconnects
    fun update() {
        // Acts only while not connected and a pause end is stored; the end is cleared before
        // connect so that a repeat call does nothing.
        if (state != 2 && mPrefs.getCurrentTimerEnd() != null) {
            mPrefs.setCurrentTimerEndDate("")
            pauseTimer = null
            VpnPauseByService.stop(mContext)
            connect(false)
        }
    }

    fun isAppOnForeground(): Boolean {
        val manager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == mContext.packageName
        } ?: false
    }

    // A running pause (VpnPauseByService); adding a pause extends its end by its duration
    inner class PauseTimer(private val minutes: Int) {
        /**
         * Extends from the stored end, or from now when none is stored; for example with 15
         * minutes an end of T becomes T + 900000 ms, computed in Long so large values do not
         * overflow Int.
         */
        fun addPause() {
            val end = mPrefs.getCurrentTimerEnd()?.time ?: System.currentTimeMillis()
            mPrefs.setCurrentTimerEndDate((end + minutes * 60000L).toString())
        }
    }

    /**
     * Common surface the manager uses to start, pause, query and time either tunnel.
     */
    interface VpnBackend {
        val isRunning: Boolean
        fun start(context: Context)
        fun setPaused(paused: Boolean)
        fun getConnectedDuration(): Long
    }

    inner class OpenVpnBackend : VpnStatus.StateListener, VpnBackend {
        /**
         * Null until the bind started in init completes, and again after a disconnect, so every
         * use goes through a safe call.
         */
        var vpnService: IOpenVPNServiceInternal? = null
        /**
         * Set once the tunnel connects or a fallback starts, and cleared on state 7; while set,
         * the protocol-0 fallback in updateState does not fire.
         */
        var reconnecting = false

        private val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                vpnService = IOpenVPNServiceInternal.Stub.asInterface(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                vpnService = null
            }
        }

        /**
         * The byte count listener feeds traffic into the manager, and the bind uses the
         * START_SERVICE action to obtain the internal interface.
         */
        init {
            VpnStatus.addStateListener(this)
            VpnStatus.addByteCountListener(StatisticsListener(this@VpnManager))
            mContext.bindService(
                Intent(mContext, OpenVPNService::class.java).apply {
                    action = "de.blinkt.openvpn.START_SERVICE"
                },
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }

        /**
         * The profile keys are prefixed with the package name; on API 26 and later a
         * foreground-service start is required.
         */
        fun startOpenVpnService(context: Context, protocolType: Int) {
            val intent = Intent(context, OpenVPNService::class.java).apply {
                putExtra("${context.packageName}.profileUUID", "uuid")
                putExtra("${context.packageName}.profileVersion", "")
                putExtra("de.blinkt.openvpn.PROTOCOL_TYPE", protocolType)
            }
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        override val isRunning: Boolean
            get() = VpnStatus.isVPNActive()

        override fun getConnectedDuration(): Long = vpnService?.connectedDuration ?: 0L

        /**
         * -1 is passed as the protocol type for a normal start, while the fallback paths pass 4 or
         * 5.
         */
        override fun start(context: Context) = startOpenVpnService(context, -1)

        /**
         * Does nothing while the service is not bound.
         */
        override fun setPaused(paused: Boolean) {
            vpnService?.pauseVpn(paused, false)
        }

        override fun setConnectedVPN(uuid: String?) = Unit

        override fun updateState(state: String?, message: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
            // Cases are keyed on the level's ordinal plus one, so a null level gives -1 and
            // matches none of them.
            when (level?.ordinal?.plus(1) ?: -1) {
                1 -> {
                    // Marks the tunnel as up, which blocks the case-4 fallback until case 7 clears
                    // it; the traffic counters restart from zero.
                    reconnecting = true
                    bytesIn = 0L
                    bytesOut = 0L
                    val uiModeManager = mContext.getSystemService("uimode") as UiModeManager
                    // 4 is the television UI mode
                    if (uiModeManager.currentModeType == 4) {
                        val serverName = mVpnProfileHelper.activeProfile()?.mConnections?.get(0)?.mServerName
                        if (serverName != null) {
                            lastMessage = serverName
                        } else {
                            refreshProfiles()
                        }
                    } else {
                        refreshProfiles()
                    }
                    setState(2)
                }
                4 -> {
                    if ("RECONNECTING" == state) {
                        setState(if (this@VpnManager.state == -1) 1 else 5)
                    }
                    // Only protocol type 0 falls back: service status 0 switches to WireGuard and
                    // status 4 restarts OpenVPN with type 5, each after pausing this tunnel.
                    if (mPrefs.currentProtocolType == 0 && "RECONNECTING" == state && !reconnecting) {
                        when {
                            vpnService?.status == 0 -> {
                                reconnecting = true
                                setPaused(true)
                                wireGuardBackend.start(mContext)
                            }
                            vpnService?.status == 4 -> {
                                reconnecting = true
                                setPaused(true)
                                startOpenVpnService(mContext, 5)
                            }
                        }
                    }
                }
                5 -> {
                    // A repeated report while already in state 5 only refreshes the widget.
                    if (this@VpnManager.state == 5) {
                        updateWidget()
                        return
                    }
                    if (this@VpnManager.state == 2 || VpnStatus.isVPNActive()) {
                        // A drop from a live tunnel becomes 5, or 1 when no state was ever set;
                        // otherwise the state is left alone.
                        setState(if (this@VpnManager.state != -1) 5 else 1)
                    } else {
                        updateWidget()
                    }
                }
                6 -> {
                    bytesIn = 0L
                    bytesOut = 0L
                    // The message is read as three colon-separated flags; missing parts count as
                    // false, so a null message acts like "false:false:false".
                    val parts = message?.split(":")
                    val bytesInWebSocketState = parts?.getOrNull(0)?.startsWith("true") ?: false
                    val bytesInsideTransfer = parts?.getOrNull(1)?.startsWith("true") ?: false
                    val wsOutState = parts?.getOrNull(2)?.startsWith("true") ?: false
                    // For example "true:false:false" moves to state 4, and "false:false:false"
                    // moves to 6 from states 1 or 5 and to 0 from others; a true third flag moves
                    // to 5.
                    if (!wsOutState) {
                        if (bytesInWebSocketState) {
                            when (this@VpnManager.state) {
                                4 -> return
                                else -> setState(4)
                            }
                        } else if (this@VpnManager.state == 1 || this@VpnManager.state == 5) {
                            setState(6)
                        } else if (this@VpnManager.state != 0) {
                            setState(0)
                        }
                        return
                    }
                    if (this@VpnManager.state == 5) return
                    setState(5)
                }
                7 -> {
                    reconnecting = false
                    // With protocol type 0 and a bound service whose status is neither 0 nor -1
                    // the state becomes 5; an unbound service also lands here because both
                    // comparisons fail.
                    if (mPrefs.currentProtocolType != 0 || vpnService?.status == 0 || vpnService?.status == -1) {
                        setState(1)
                    } else {
                        setState(5)
                    }
                }
            }
        }
    }

    inner class WireGuardBackend : VpnBackend {
        var binder: WireGuardService.LocalBinder? = null
        var reconnecting = false

        /**
         * False until the service is bound.
         */
        override val isRunning: Boolean
            get() = binder?.getService()?.connecting ?: false

        /**
         * Returns the service's lastConnectTime, or 0 while unbound.
         */
        override fun getConnectedDuration(): Long = binder?.getService()?.lastConnectTime ?: 0L

        private val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                if (service is WireGuardService.LocalBinder) {
                    binder = service
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                binder = null
            }
        }

        init {
            // Every WireGuard event is side-handled here and then forwarded to setState at the
            // end, apart from the early return for 1 under protocol type 0, which sets the same
            // state first.
            VpnEvents.listeners.add(object : StateListener {
                override fun onStateChanged(newState: Int) {
                    when (newState) {
                        0 -> {
                            reconnecting = false
                            GpsSpoofService.stop(MyApplication.getInstance())
                        }
                        5 -> {
                            // Under protocol type 0, a drop before the tunnel has connected pauses
                            // WireGuard and starts OpenVPN with type 4.
                            if (mPrefs.currentProtocolType == 0 && !reconnecting) {
                                setPaused(true)
                                openVpnBackend.startOpenVpnService(
                                    mContext,
                                    4
                                )
                            }
                        }
                        1 -> {
                            reconnecting = false
                            if (mPrefs.currentProtocolType == 0) {
                                setState(1)
                                return
                            }
                        }
                        2 -> {
                            // In television mode the service's status text is shown when it is
                            // non-empty, else the IP is fetched.
                            val uiModeManager = mContext.getSystemService("uimode") as UiModeManager
                            // 4 is the television UI mode
                            if (uiModeManager.currentModeType == 4) {
                                val text = binder?.getService()?.getStatusText()
                                if (text == null || !text.isNotEmpty()) {
                                    refreshProfiles()
                                } else {
                                    lastMessage = text
                                }
                            } else {
                                refreshProfiles()
                            }
                            // Setting this after connecting keeps later drops in state 5 from
                            // starting the OpenVPN fallback until states 0, 1 or 6 clear it.
                            reconnecting = true
                            GpsSpoofService.start(MyApplication.getInstance())
                        }
                        6 -> {
                            reconnecting = false
                            GpsSpoofService.stop(MyApplication.getInstance())
                        }
                    }
                    setState(newState)
                }
            })
            // Forwards WireGuard traffic into the manager's counters and traffic listeners.
            VpnEvents.observers.add(TrafficRelay(this@VpnManager))
            mContext.bindService(
                Intent(mContext, WireGuardService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }

        override fun start(context: Context) {
            val intent = Intent(context, WireGuardService::class.java).apply {
                action = "START_VPN"
            }
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        override fun setPaused(paused: Boolean) {
            // Does nothing while the service is not bound; on resume the service state is set to 0
            // before stopConnection(false) is called.
            val wgBinder = binder ?: return
            if (!paused) {
                wgBinder.getService().updateState(0)
            }
            wgBinder.getService().stopConnection(paused)
        }

        inner class TrafficRelay(private val owner: VpnManager) : TrafficListener {
            override fun onTraffic(rateRx: Long, rateTx: Long) {
                owner.updateTraffic(rateRx, rateTx)
            }
        }
    }

    interface StateListener {
        fun onStateChanged(state: Int)
    }

    interface TrafficListener {
        fun onTraffic(rateRx: Long, rateTx: Long)
    }

    fun interface Callback {
        fun onComplete()
    }
}
