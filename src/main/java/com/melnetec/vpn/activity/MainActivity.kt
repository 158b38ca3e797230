/*
 * Drives the main connection screen of the VPN client: it wires click listeners onto the layout,
 * receives connection callbacks from PauseViewModel through its PauseListener interface, and sets
 * the central circle, status label, toast and window colors to match. The view model's callbacks
 * post their UI work through launch on the main dispatcher, and showDisconnectedState,
 * showConnectedState and the style helpers make the actual view changes. Status bar color, icon
 * mode and menu icon go through recording setters that leave the window alone while a top banner
 * or the error screen is shown; resetTryAgainLayout replays the recorded values. A chosen
 * location, whether it comes from the chooser or from a launcher shortcut, ends in
 * onActivityResult with request code 100, which selects it and connects. Pause requests arrive as
 * an intent extra or as a stored timer end date, and handleIntentExtras reads both at creation and
 * on each new intent.
 */
package com.melnetec.vpn.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import com.airbnb.lottie.LottieAnimationView
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.activity.tablet.ChooseLocationTabletActivity
import com.melnetec.vpn.activity.tablet.MainTabletActivity
import com.melnetec.vpn.activity.tablet.SettingsTabletActivity
import com.melnetec.vpn.gps.GpsSpoofService
import com.melnetec.vpn.model.response.LocationDataItem
import com.melnetec.vpn.util.VpnPauseByService
import com.melnetec.vpn.view.CustomButton
import com.melnetec.vpn.view.CustomTextView
import com.melnetec.vpn.view.ProgressAnimationView
import com.melnetec.vpn.view.ToastView
import com.melnetec.vpn.vpn.StopVpnActivity
import de.blinkt.openvpn.core.OpenVPNService
import app.ui.listeners.ToastShowRunnable
import app.ui.listeners.IpMoreClickListener
import app.ui.listeners.BaseActivity
import app.ui.listeners.MainSupportClickListener
import app.ui.listeners.MainOtherSettingsClickListener
import app.ui.listeners.MainLocationClickListener
import app.ui.listeners.MainDisconnectClickListener
import app.ui.listeners.DisconnectAnimationListener
import app.ui.listeners.MainActivityClickListener
import app.ui.listeners.OpenSettingsClickListener
import app.ui.listeners.DisconnectAnimatorListener
import app.ui.listeners.LocationLayoutClickListener
import app.ui.listeners.OpenAlternateSettingsClickListener
import app.ui.listeners.OpenSelectPlanAction
import app.ui.listeners.MainCheckedChangeListener
import app.ui.listeners.MainVpnToggleClickListener
import app.ui.listeners.MainTryAgainClickListener
import app.ui.listeners.MainErrorCancelClickListener
import app.ui.listeners.MainNetworkSettingsClickListener
import app.ui.listeners.MainVpnStateObserver
import app.ui.listeners.MainMenuClickListener
import app.ui.listeners.MainConnectionStateObserver
import app.ui.listeners.SettingsClickListener
import app.ui.listeners.TimeRangeObserver
import app.ui.listeners.MainAutoConnectClickListener
import app.ui.listeners.MainWaitingObserver
import app.ui.listeners.MainSettingsTabClickListener
import app.ui.listeners.MainStopVpnClickListener
import app.ui.listeners.MainDrawerClickListener
import app.ui.listeners.MainConnectAnimationListener
import app.ui.listeners.MainToastPostRunnable
import app.home.binding.ActivityLayoutBinding
import app.di.AppComponent
import app.viewmodel.PauseViewModel
import app.data.AppPrefs
import app.data.StringHolder
import app.data.AppUtils
import app.data.LocationRepository
import e.a.a.o.banner.buildExpiredBanner
import e.a.a.o.banner.buildExpiringBanner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.vpn.connection.VpnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the view model's PauseListener and as its own coroutine scope; the companion's factory
 * methods decide whether this class, MainTabletActivity or the TV main activity is opened.
 */
open class MainActivity : BaseActivity(), PauseViewModel.PauseListener, CoroutineScope {

    /**
     * Bound in onCreate from activity_main and given the view model; the rest of the class reaches
     * views through findViewById rather than through this binding.
     */
    lateinit var contentBinding: ActivityLayoutBinding
    /**
     * Obtained in onCreate through ViewModelLazy, so a re-created activity gets the same instance
     * back from its ViewModelStore; it is null only before that point.
     */
    @JvmField var viewModel: PauseViewModel? = null
    /**
     * Carries delayed work such as the post-disconnect toast; onConnecting, onConnected,
     * showDisconnectedState and onDestroy clear every message on it, so a stale toast cannot
     * appear after the state has changed.
     */
    @JvmField var handler: Handler? = null
    /**
     * The single running animation of the connected or paused label; each new label animation
     * cancels it first, so two animators never compete over alpha and translationY.
     */
    var textAnimator: ViewPropertyAnimator? = null
    /**
     * Set by applyTopBannerStyle and never cleared in this class; once it is true, setMenuIcon,
     * setSystemUiDark and setStatusBarColor only record their argument and leave the window and
     * menu icon to the banner style.
     */
    @JvmField var isBannerShown = false
    /**
     * Color resource last passed to setStatusBarColor, kept even when the banner or the error
     * screen blocked it, so resetTryAgainLayout can replay it.
     */
    @JvmField var statusBarColor = 0
    /**
     * Last value passed to setSystemUiDark, replayed by resetTryAgainLayout in the same way as
     * statusBarColor.
     */
    @JvmField var isSystemUiDark = false
    /**
     * True while the connection-error screen is up; it blocks both status-bar setters until
     * resetTryAgainLayout clears it.
     */
    var isErrorState = false

    /**
     * Read in onStop: when it is true the drawer is closed on stop and the flag is cleared, so an
     * automatically opened drawer is not still open on return.
     */
    @JvmField var isDrawerAutoOpened = false
    @JvmField var mPauseDialog: BottomSheetDialogFragment? = null

    /**
     * Drawable last requested through setMenuIcon, recorded even while a banner keeps the image
     * view unchanged.
     */
    @JvmField var menuIconRes = 0
    /**
     * Starts at the -1 sentinel and is replaced once by showConnectedState with minus 16 dp in
     * whole pixels; at a density of 2.75, 16 × 2.75 = 44 px is stored as -44f. Until that happens,
     * animateConnectedText moves the label by only -1 px.
     */
    var translationOffset = -1f
    /**
     * True while a connect or disconnect animation runs; showConnectedState,
     * showDisconnectedState, onConnectionCancelled and onConnectionError set it back to false.
     */
    @JvmField var isConnecting = false
    /**
     * While this is true the circle shows the expired drawables, showConnectedState returns at
     * once and onDisconnecting skips its animation; showExpiringState sets it back to false.
     */
    @JvmField var isExpired = false
    // the app's start from the launcher with Connect on start on: connects once the account's state is known
    @JvmField var connectOnStart = false
    /**
     * Keeps openLocationChooser from starting the chooser twice; it is cleared when any result for
     * request 100 arrives, a cancelled one included.
     */
    var isLocationChooserOpen = false

    lateinit var mPrefs: AppPrefs
    lateinit var mVpnLocationHelper: LocationRepository
    lateinit var mStatusHelper: VpnManager
    lateinit var mShortcutHelper: StringHolder

    /**
     * Every launch in this class dispatches its block to the main thread; Dispatchers.Main queues
     * the block even when the caller is already on the main thread, so launched code runs after
     * the rest of the calling method.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    override fun getLayoutResId() = R.layout.activity_main
    override fun getController() = viewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, when the window already exists; besides painting the bar,
        // it records bg2Color as the color that resetTryAgainLayout restores.
        setStatusBarColor(R.color.bg2Color)

        super.onCreate(savedInstanceState)
        // The store getter and the factory getter both receive this activity; value creates the
        // view model on first access or returns the one already held for this activity.
        viewModel = ViewModelLazy(
            PauseViewModel::class,
            MainActivityViewModelStoreGetter(this),
            MainActivityViewModelFactoryGetter(this)
        ).value

        contentBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_main
        )
        contentBinding.setViewModel(viewModel)

        // Each dependency is pulled from the application's component with get(); the four helpers
        // must be assigned here before any method below reads them, such as updateProtocolLabel or
        // handleIntentExtras.
        val component = MyApplication.instance.component as AppComponent
        mPrefs = component.settings.get()
        mVpnLocationHelper = component.locationRepository.get()
        component.accountRepository.get()
        mShortcutHelper = component.stringHolder.get()
        mStatusHelper = component.vpnManager.get()


        // Registers this activity for the PauseListener callbacks; onDestroy removes it again.
        viewModel?.addListener(this)
        // Created on the main thread, so it posts to the main looper.
        handler = Handler()


        findViewById<FrameLayout>(R.id.locationLayout).setOnClickListener(MainLocationClickListener(this))
        findViewById<FrameLayout>(R.id.menuLayout).setOnClickListener(MainMenuClickListener(this))
        findViewById<FrameLayout>(R.id.tryMenuLayout).setOnClickListener(MainActivityClickListener(this))

        // A device_type of 0 selects the layout with the navigation drawer, whose settings rows
        // are wired below; any other value locks the drawer shut, and openMenu then opens the
        // tablet settings activity instead.
        if (resources.getInteger(R.integer.device_type) == 0) {


            findViewById<FrameLayout>(R.id.backLayout).setOnClickListener(MainDrawerClickListener(this))

            findViewById<FrameLayout>(R.id.generalLayout).setOnClickListener(MainSettingsTabClickListener(this))


            findViewById<FrameLayout>(R.id.protocolLayout).setOnClickListener(OpenSettingsClickListener(this))

            findViewById<FrameLayout>(R.id.privacyLayout).setOnClickListener(SettingsClickListener(this))

            findViewById<FrameLayout>(R.id.autoConnectLayout).setOnClickListener(MainAutoConnectClickListener(this))
            findViewById<FrameLayout>(R.id.networkLayout).setOnClickListener(MainNetworkSettingsClickListener(this))
            findViewById<FrameLayout>(R.id.accountLayout).setOnClickListener(MainOtherSettingsClickListener(this))
            findViewById<FrameLayout>(R.id.helpLayout).setOnClickListener(OpenAlternateSettingsClickListener(this))
            // The stored state is applied before the listener is attached, so restoring it does
            // not fire MainCheckedChangeListener.
            findViewById<SwitchCompat>(R.id.helpImproveSwitch).isChecked =
                mPrefs.prefs.getBoolean("isHelpImproveEnabled", false)

            findViewById<SwitchCompat>(R.id.helpImproveSwitch)
                .setOnCheckedChangeListener(MainCheckedChangeListener(this))
        } else {
            findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
        // The expired banner is built with an action that opens plan selection; LinkMovementMethod
        // is what lets the clickable span in that text receive taps.
        findViewById<CustomTextView>(R.id.expiredTextView).apply {
            text = buildExpiredBanner(
                false,
                this@MainActivity,
                viewModel?.accountHelper,
                { OpenSelectPlanAction(this@MainActivity).invoke() }
            )
            movementMethod = LinkMovementMethod()
        }

        findViewById<CustomTextView>(R.id.tryDescriptionTextView3).setOnClickListener(MainSupportClickListener(this))
        findViewById<CustomTextView>(R.id.tryDescriptionTextView2).setOnClickListener(LocationLayoutClickListener(this))
        findViewById<FrameLayout>(R.id.cancelLayout).setOnClickListener(MainErrorCancelClickListener(this))

        findViewById<CustomButton>(R.id.tryAgainButton).setOnClickListener(MainTryAgainClickListener(this))
        findViewById<CustomButton>(R.id.tryLimitAgainButton).setOnClickListener(MainDisconnectClickListener(this))
        findViewById<FrameLayout>(R.id.enableInternetLayout).setOnClickListener(MainStopVpnClickListener(this))
        findViewById<FrameLayout>(R.id.circleLayout).setOnClickListener(MainVpnToggleClickListener(this))

        // The labels are filled from stored settings and from the current selection before the
        // view model is initialized and its live data observed.
        updateProtocolLabel()
        updateSelectedLocationView()
        viewModel?.initialize()
        viewModel?.vpnStateLive
            ?.observe(this, MainConnectionStateObserver(this))
        // The waiting overlay takes the visibility value that loadingState already holds, or GONE
        // when it holds none yet, and then follows it through MainWaitingObserver.
        findViewById<FrameLayout>(R.id.waitingLayout).visibility =
            viewModel?.loadingState?.value ?: View.GONE
        viewModel?.loadingState?.observe(this, MainWaitingObserver(this))
        // A pending shortcut action is consumed here. The best-location action takes the key of
        // the first cached location, or else the current location's key, and passes it to
        // onActivityResult with request code 100 and RESULT_OK, so it follows the chooser's
        // select-and-connect path. When both keys are null, getStringExtra yields null and
        // onActivityResult returns without connecting.
        mShortcutHelper.value?.let { action ->
            when (action) {
                "com.melnetec.vpn.BEST_LOCATION" -> {
                    val data = Intent().putExtra(
                        "EXTRA_LOCATION_KEY",
                        mVpnLocationHelper.cachedLocations?.firstOrNull()?.key
                            ?: mVpnLocationHelper.getCurrentLocation()?.key
                    )
                    onActivityResult(100, Activity.RESULT_OK, data)
                }

                "com.melnetec.vpn.CHOOSE_LOCATION" -> {
                    openLocationChooser()
                }
            }
        }
        // Must read the shortcut value before the next line clears it; clearing it makes each
        // action run only once, even if the activity is created again.
        connectOnStart = mShortcutHelper.value == Intent.ACTION_MAIN && mPrefs.isConnectOnStartOn
        mShortcutHelper.value = null

        viewModel?.eventLive?.observe(this, MainVpnStateObserver(this))

        viewModel?.timeLeftLive?.observe(this, TimeRangeObserver(this))
        // When no remaining-time value has been delivered yet but the backend is running, the
        // current byte counts are shown at once instead of waiting for the next update.
        if (viewModel?.timeLeftLive?.value == null && mStatusHelper.isBackendRunning()) {
            onByteCountChanged(mStatusHelper.bytesIn, mStatusHelper.bytesOut)
        }

        // a re-created Main has already taken its intent's pause
        if (savedInstanceState != null) intent.removeExtra("pauseDurationInMinutes")
        handleIntentExtras(intent)
    }


    /**
     * Applies pause requests. A pauseDurationInMinutes extra other than the -1 default pauses the
     * view model and starts VpnPauseByService for that many minutes. Then, if a timer end date is
     * stored and the view model is not paused, a missing or past end date is cleared from
     * preferences, while a future one resumes the pause and shows the paused label. Any exception
     * is printed and swallowed, so a bad extra or stored date never stops the activity.
     */
    fun handleIntentExtras(intent: Intent) {
        try {
            if (intent.hasExtra("pauseDurationInMinutes")) {
                val pauseDuration = intent.getIntExtra("pauseDurationInMinutes", -1)
                if (pauseDuration != -1) {
                    viewModel?.pauseForMinutes(pauseDuration)
                    VpnPauseByService.start(this@MainActivity, pauseDuration)
                }
            }

            val currentTimerEnd = mPrefs.currentTimerEndDate
            if (!currentTimerEnd.isNullOrEmpty()) {
                if (viewModel != null && !viewModel!!.isPaused) {
                    val currentTimerEndDate = mPrefs.currentTimerEnd
                    if (currentTimerEndDate == null || currentTimerEndDate.before(Date())) {
                        mPrefs.prefs.setString(
                            "currentTimerEndDate",
                            ""
                        )
                    } else {
                        viewModel?.resumePause()
                        showPausedState()
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    /**
     * The new intent goes straight to handleIntentExtras; getIntent() keeps returning the intent
     * that created the activity, because setIntent is not called here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntentExtras(it) }
    }

    /**
     * onResume and onPause switch the progress animation view's visibility flag on and off as a
     * pair.
     */
    override fun onResume() {
        super.onResume()
        findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setViewVisible(true)
        findViewById<CustomTextView>(R.id.autoConnectTextView).setText(mPrefs.autoConnectDetailsText)
    }

    override fun onPause() {
        findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setViewVisible(false)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Companion-wide flag, so it reflects whichever instance started or stopped last; onStop
        // clears it.
        isInForeground = true
    }

    /**
     * Back first closes an open drawer; the activity is left only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The toast is hidden while the view model is paused and shown otherwise. Unless the account
     * is expired, the circle then plays the disconnect Lottie animation from progress 0.01 with
     * the connect animation hidden. DisconnectAnimatorListener is added to that animation and
     * DisconnectAnimationListener to the progress view, and animateConnectedText(true) then
     * removes the connected label or shows the paused one.
     */
    override fun onDisconnecting() {
        viewModel?.let {
            if (it.isPaused) findViewById<ToastView>(R.id.toastView).visibility = View.GONE
            else findViewById<ToastView>(R.id.toastView).visibility = View.VISIBLE
        }
        if (!isExpired) {
            isConnecting = true
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setDarkMode(false)
            updateIpText()
            findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_connected)
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)
                .setAnimation(R.raw.anim_main_circle_disconnected)
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView).progress = 0.01f
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.circleConnectAnimationView).visibility = View.GONE
            val animatorListener = DisconnectAnimatorListener(this)
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)
                .setOnProgressChangedListener(DisconnectAnimationListener(this))
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)?.addAnimatorListener(animatorListener)
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)?.playAnimation()
            animateConnectedText(true)
        }
    }

    /**
     * Only a reconnect while mStatusHelper.state is 1 gets the toast alone; in every other state
     * the full connecting sequence of onConnecting is replayed.
     */
    override fun onReconnecting() {
        if (mStatusHelper.state == 1) {
            launch {
                findViewById<ToastView>(R.id.toastView)?.showMessage(R.string.main_toast_reconnecting)
            }
        } else {
            onConnecting()
        }
    }

    /**
     * isConnecting is cleared and the GPS service stopped at once, while the disconnected look,
     * the IP reset and the delayed toast run later on the main thread.
     */
    override fun onConnectionCancelled() {
        isConnecting = false
        launch {
            showDisconnectedState()
            updateIpText()
            // Posted on a new Handler rather than the handler field, so clearing that field's
            // messages does not remove this toast.
            Handler().postDelayed(ToastShowRunnable(this@MainActivity), 300)
        }
        GpsSpoofService.stop(this)
    }

    /**
     * Pending delayed work, such as the toast queued by onDisconnected, is dropped first. The
     * block then stops the running animations, applies the disconnected colors, hides the label,
     * and shows the connect Lottie at progress 0.01 with the disconnect animation hidden. Both
     * listeners are attached before loadAnimations is called.
     */
    override fun onConnecting() {
        handler?.removeCallbacksAndMessages(null)
        launch {
            isConnecting = true
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) findViewById<ProgressAnimationView>(
                R.id.turnOnOffAnimationView
            )?.setDarkMode(true)
            findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.cancelAnimation()
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.stopAnimations()
            applyDisconnectedStyle()
            animateConnectedText(false)
            updateIpText()
            findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_disconnected)

            findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.progress = 0.01f
            findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)?.visibility =
                View.GONE
            findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.addAnimatorUpdateListener(
                MainConnectAnimationListener(this@MainActivity)
            )
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setOnProgressChangedListener(
                MainActivityProgressListener(this@MainActivity)
            )

            // A mStatusHelper.state of 5 selects the reconnecting message; every other state shows
            // the connecting one.
            if (mStatusHelper.state == 5) findViewById<ToastView>(
                R.id.toastView
            )?.showMessage(R.string.main_toast_reconnecting)
            else findViewById<ToastView>(R.id.toastView)?.showMessage(R.string.main_toast_connecting)
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.loadAnimations()
        }
    }

    /**
     * Each update is formatted with AppUtils.Helpers.formatDuration and written on the main
     * thread.
     */
    override fun onTimerUpdate(time: Long) {
        launch {
            findViewById<CustomTextView>(R.id.timeTextView)?.text =
                AppUtils.Helpers.formatDuration(this@MainActivity, time)
        }
    }

    override fun onDisconnected() {
        launch {
            updateIpText()
            // restartPending is compared with false. When the view is missing the expression is
            // null, not false, so the else branch runs and the full disconnected state is shown;
            // when the view exists with no restart pending, only reset() is called.
            if (findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.restartPending == false) {
                findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.reset()
            } else {
                showDisconnectedState()
                // While paused, the label stays at full opacity showing the upper-cased paused
                // text; otherwise the idle toast is posted after 300 ms on the handler field, so a
                // following onConnecting can remove it.
                if (viewModel?.isPaused == true) {
                    findViewById<CustomTextView>(R.id.connectedTextView)?.alpha = 1f
                    findViewById<CustomTextView>(R.id.connectedTextView).text =
                        getString(R.string.paused).uppercase(Locale.getDefault())
                } else {
                    handler?.postDelayed(MainToastPostRunnable(this@MainActivity), 300)
                }
            }
        }
        GpsSpoofService.stop(this)
    }

    /**
     * Uses the same restartPending test as onDisconnected, with showConnectedState in the else
     * branch; GpsSpoofService starts right away, before the launched block runs.
     */
    override fun onConnected() {
        handler?.removeCallbacksAndMessages(null)
        launch {
            if (findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.restartPending == false) {
                findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.reset()
            } else {
                showConnectedState(this@MainActivity)
            }
        }
        GpsSpoofService.start(this)
    }

    /**
     * isErrorState is set before showDisconnectedState, so the style setters inside it only record
     * their values; the error screen then paints the status bar bg2Color itself, with dark icons
     * outside night mode. onConnectionCancelled is called at the end: in its own block it shows
     * the disconnected state a second time and posts the toast, and it also stops the GPS service
     * again.
     */
    override fun onConnectionError() {
        launch {
            isErrorState = true
            showDisconnectedState()
            findViewById<ToastView>(R.id.toastView).showMessage(R.string.main_toast_click_to_connect)
            isConnecting = false
            findViewById<LinearLayout>(R.id.internetTrafficLayout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.enableInternetLayout).visibility = View.GONE
            // The error steps and the try-again button replace the traffic counters and the limit
            // button.
            findViewById<LinearLayout>(R.id.errorStepsLayout).visibility = View.VISIBLE
            findViewById<CustomButton>(R.id.tryLimitAgainButton).visibility = View.GONE
            findViewById<CustomButton>(R.id.tryAgainButton).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.tryAgainTitleTextView).setText(R.string.main_try_unable_connect)
            findViewById<ConstraintLayout>(R.id.tryAgainLayout).visibility = View.VISIBLE
            val color = ContextCompat.getColor(this@MainActivity, R.color.bg2Color)
            val w = window
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = color
            val lightStatusBar = AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
            // The light-status-bar flag needs API 23, so below that only the color changes; the
            // assignment replaces every systemUiVisibility flag at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.decorView.systemUiVisibility = if (lightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
            }
            onConnectionCancelled()
        }
        GpsSpoofService.stop(this)
    }

    /**
     * Both counts are formatted by OpenVPNService.humanReadableByteCount with the activity's
     * resources and written on the main thread.
     */
    override fun onByteCountChanged(download: Long, upload: Long) {
        launch {
            findViewById<CustomTextView>(R.id.downloadTextView).text = OpenVPNService.humanReadableByteCount(
                download,
                false,
                resources
            )
            findViewById<CustomTextView>(R.id.uploadTextView).text = OpenVPNService.humanReadableByteCount(
                upload,
                false,
                resources
            )
        }
    }

    override fun onIpUpdate(ip: String, vpnIp: String) {
        launch {
            findViewById<CustomTextView>(R.id.ipTextView)?.text = ip
            findViewById<CustomTextView>(R.id.vpnIpTextView)?.text = vpnIp
            // cut the ellipsized part and show the "more" view if the ip does not fit
            try {
                val textViewLayout = findViewById<CustomTextView>(R.id.ipTextView).layout
                val lines = textViewLayout.lineCount
                // The ellipsis is checked on the last line only; a layout with zero lines counts
                // as not ellipsized.
                val isEllipsized = lines > 0 && textViewLayout.getEllipsisCount(lines - 1) > 0
                if (isEllipsized) {
                    findViewById<TextView>(R.id.tvIpMore)?.setOnClickListener(
                        IpMoreClickListener(this@MainActivity, ip)
                    )
                    // Keeps the text up to where the ellipsis starts: for a 39-character address
                    // whose last line is ellipsized from offset 25, characters 0 to 24 remain, and
                    // trailing spaces are then trimmed. The full address stays reachable through
                    // IpMoreClickListener.
                    val publicIp = findViewById<CustomTextView>(R.id.ipTextView).text.removeRange(
                        findViewById<CustomTextView>(R.id.ipTextView).layout.getEllipsisStart(lines - 1),
                        findViewById<CustomTextView>(R.id.ipTextView).text.length
                    )
                    findViewById<CustomTextView>(R.id.ipTextView).text = publicIp.trim()
                }
                findViewById<TextView>(R.id.tvIpMore)?.visibility =
                    if (isEllipsized) View.VISIBLE else View.GONE
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onLocationUpdated() {
        launch {
            updateSelectedLocationView()
        }
    }


    /**
     * Uses the same device_type split as onCreate: the drawer opens on type 0, and any other type
     * opens the tablet settings activity with a slide-in transition.
     */
    fun openMenu() {

            if (resources.getInteger(R.integer.device_type) == 0) {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
            } else {
            startActivity(Intent(this@MainActivity, SettingsTabletActivity::class.java))
            overridePendingTransition(R.anim.right_in, R.anim.fade_out)

        }
    }

    /**
     * isInForeground is cleared before super.onStop; a drawer opened automatically is closed here,
     * so the next start shows the screen without it.
     */
    override fun onStop() {
        isInForeground = false
        if (isDrawerAutoOpened) {
            isDrawerAutoOpened = false
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        }
        super.onStop()
    }

    /**
     * Drops the listener, the queued messages, the Lottie listeners and the label animator, so
     * none of them calls back into this instance after it is destroyed.
     */
    override fun onDestroy() {
        viewModel?.removeListener(this)
        handler?.removeCallbacksAndMessages(null)
        cancelLottieAnimations()
        textAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Resets to the idle look: all animations and delayed messages are stopped and the disconnect
     * Lottie is parked on its last frame, progress 1. The circle and spinner use the expired
     * drawables when isExpired is true, or the idle ones otherwise.
     */
    fun showDisconnectedState() {
        isConnecting = false
        handler?.removeCallbacksAndMessages(null)
        cancelLottieAnimations()
        textAnimator?.cancel()
        applyDisconnectedStyle()
        animateConnectedText(false)
        findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView).progress = 1f
        findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)
            .visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)
            .visibility = View.GONE

        if (isExpired) {
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setImageRes(R.drawable.ic_spinner_disabled)
            findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_expired)
        } else {
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.showIdleIcon()
            findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_disconnected)
        }
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) findViewById<ProgressAnimationView>(
            R.id.turnOnOffAnimationView
        )?.setDarkMode(true)
    }

    /**
     * Listeners are removed before each cancel; cancelling a Lottie animation notifies its
     * animator listeners, so this order keeps DisconnectAnimatorListener from reacting to the
     * cancel.
     */
    fun cancelLottieAnimations() {
        findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.removeAllUpdateListeners()
        findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)?.cancelAnimation()
        findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)?.removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(R.id.circleDisconnectAnimationView)?.cancelAnimation()
        findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setOnProgressChangedListener(
            null
        )
        findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.stopAnimations()
    }

    /**
     * Puts both IP labels back to their not-connected text; onIpUpdate later replaces them with
     * the received values.
     */
    fun updateIpText() {
        findViewById<CustomTextView>(R.id.ipTextView)?.text = mVpnLocationHelper.accessToken ?: "--"
        findViewById<CustomTextView>(R.id.vpnIpTextView)?.text = "--"

    }

    /**
     * With show false, the label is hidden at once at translationOffset. With show true, the
     * result depends on the pause: while paused, the label gets the downward fade-in of
     * showPausedState; otherwise it fades out to translationOffset over 500 ms. Without a view
     * model nothing happens.
     */
    fun animateConnectedText(show: Boolean) {
        textAnimator?.cancel()
        if (!show) {
            findViewById<CustomTextView>(R.id.connectedTextView)?.alpha = 0f
            findViewById<CustomTextView>(R.id.connectedTextView)?.translationY = translationOffset
            return
        }

        if (viewModel != null) {
            if (viewModel!!.isPaused) {
                showPausedState()
            } else {
                textAnimator = findViewById<CustomTextView>(R.id.connectedTextView)
                    ?.animate()
                    ?.translationY(translationOffset)
                    ?.alpha(0f)
                    ?.setDuration(500)
            }

            textAnimator?.start()
        }
    }

    /**
     * Connected colors: the connected top background and status bar color, the white menu icon,
     * and light status-bar icons outside night mode; each setter only records its value while a
     * banner or the error screen holds the window.
     */
    fun applyConnectedStyle() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) setSystemUiDark(false)
        findViewById<View>(R.id.topView)?.setBackgroundResource(R.drawable.bg_main_top_connected)
        setMenuIcon(R.drawable.ic_hamburger_white)
        setStatusBarColor(R.color.connectedColor)
    }

    /**
     * The top background follows the pause: the pause-state drawable while paused, the plain one
     * otherwise, and no change without a view model. Outside night mode the status bar is asked
     * for dark icons.
     */
    fun applyDisconnectedStyle() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) setSystemUiDark(true)

        if (viewModel != null) {
            if (viewModel!!.isPaused) findViewById<View>(R.id.topView)?.setBackgroundResource(R.drawable.bg_main_top_pause_state)
            else findViewById<View>(R.id.topView)?.setBackgroundResource(R.drawable.bg_main_top)
        }
        setMenuIcon(R.drawable.ic_hamburger)
        setStatusBarColor(R.color.bg2Color)
    }

    /**
     * The requested icon is always recorded, but the image changes only while no banner is shown;
     * unlike the two setters below, this one is not blocked by the error screen.
     */
    fun setMenuIcon(@DrawableRes res: Int) {
        menuIconRes = res
        if (isBannerShown) return
        findViewById<AppCompatImageView>(R.id.menuImageView).setImageResource(res)
    }

    /**
     * dark true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status-bar icons; false
     * clears every visibility flag. Nothing is applied below API 23.
     */
    fun setSystemUiDark(dark: Boolean) {
        isSystemUiDark = dark
        if (isBannerShown || isErrorState) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        }
    }

    /**
     * The resource is resolved and painted only when neither a banner nor the error screen is
     * shown; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because statusBarColor has no effect
     * without it.
     */
    fun setStatusBarColor(@ColorRes res: Int) {
        statusBarColor = res
        if (isBannerShown || isErrorState) return
        val color = ContextCompat.getColor(this, res)
        val window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * With no selected location, the current name and flag stay as they are.
     */
    fun updateSelectedLocationView() {
        val key: LocationDataItem = viewModel?.selectedLocation ?: return
        findViewById<CustomTextView>(R.id.countryTextView).text = key.name
        findViewById<AppCompatImageView>(R.id.flagImageView).setImageResource(key.imageResId)
    }

    /**
     * When expired, the circle switches to its disabled drawables, a running backend is stopped
     * through StopVpnActivity and toasts are disabled; otherwise toasts are enabled again.
     */
    fun updateExpiredState() {
        if (isExpired) {
            findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)?.setImageRes(R.drawable.ic_spinner_disabled)
            findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_expired)

            if (mStatusHelper.isBackendRunning()) {
                startActivity(Intent(this@MainActivity, StopVpnActivity::class.java))
            }

            findViewById<ToastView>(R.id.toastView)?.setToastEnabled(false)
        } else findViewById<ToastView>(R.id.toastView)?.setToastEnabled(true)
    }

    /**
     * isErrorState is cleared first because the two setters return early while it is set; they
     * then replay the recorded color and icon mode, which still changes nothing while a banner is
     * shown.
     */
    fun resetTryAgainLayout() {
        isErrorState = false
        findViewById<ConstraintLayout>(R.id.tryAgainLayout).visibility = View.GONE
        setStatusBarColor(statusBarColor)
        setSystemUiDark(isSystemUiDark)
    }

    /**
     * The chooser receives the current location key, or an empty string when none is selected, and
     * the type 100; its result comes back through onActivityResult under request code 100.
     */
    fun openLocationChooser() {
        if (isLocationChooserOpen) return

        isLocationChooserOpen = true
        val deviceType: Int = resources.getInteger(R.integer.device_type)
        val intent: Intent = if (deviceType == 0) {
            Intent(this@MainActivity, PhoneChooseLocationActivity::class.java).putExtra(
                "EXTRA_LOCATION_KEY",
                viewModel?.selectedLocation?.key ?: ""
            ).putExtra("EXTRA_LOCATION_TYPE", 100)
        } else {
            // This branch is reached only when device_type is not 0, so this picks
            // ChooseLocationTabletActivity.
            val clazz = if (resources.getInteger(R.integer.device_type) == 0) ChooseLocationActivity::class.java
            else ChooseLocationTabletActivity::class.java

            Intent(
                this@MainActivity, clazz
            ).putExtra("EXTRA_LOCATION_KEY", viewModel?.selectedLocation?.key ?: "").putExtra("EXTRA_LOCATION_TYPE", 100)

        }
        startActivityForResult(intent, 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) updateProtocolLabel()
        else if (requestCode == 100) {
            isLocationChooserOpen = false
            if (resultCode != Activity.RESULT_OK) return

            val key = data?.getStringExtra("EXTRA_LOCATION_KEY") ?: return
            val location = mVpnLocationHelper.findLocationByKey(key)
            if (location != null) {
                // A new connection starts only for a different location or when the view model is
                // not active. With "de" selected and active, choosing "de" again changes nothing;
                // choosing "fr" clears the error screen and both pause fields, shows the
                // disconnected look, selects "fr" and connects unless expired. With no selection,
                // the current key counts as empty.
                if (location.key != (viewModel?.selectedLocation?.key ?: "") || viewModel?.isActive() != true) {
                    resetTryAgainLayout()
                    viewModel?.isPaused = false
                    viewModel?.pausedObservable?.set(false)
                    viewModel?.selectedLocation = location
                    showDisconnectedState()
                    updateSelectedLocationView()

                    if (!isExpired) viewModel?.connect(location)
                }
            }
        } else if (requestCode == 300) findViewById<CustomTextView>(R.id.autoConnectTextView).setText(mPrefs.autoConnectDetailsText)
    }

    /**
     * Stored protocol types 1, 2 and 3 map to the UDP, TCP and WireGuard titles; 0, negative or
     * any other value shows the automatic label.
     */
    fun updateProtocolLabel() {
        val textRes = when (mPrefs.currentProtocolType) {
            1 -> R.string.protocol_udp_title
            2 -> R.string.protocol_tcp_title
            3 -> R.string.protocol_wireguard_title
            else -> R.string.protocol_auto
        }
        findViewById<CustomTextView>(R.id.protocolTextView).setText(textRes)
    }

    /**
     * Shows the expiring banner in place of the expired one, with a plan-selection link that opens
     * only while a view model exists. The top banner style then takes over the status bar and menu
     * icon, and isExpired is set to false before updateExpiredState re-enables toasts.
     */
    fun showExpiringState(telemetry: Boolean) {
        findViewById<CustomTextView>(R.id.expiredTextView).visibility = View.GONE
        findViewById<CustomTextView>(R.id.expiringTextView).apply {
            visibility = View.VISIBLE
            text = buildExpiringBanner(
                false,
                viewModel?.accountHelper,
                telemetry,
                this@MainActivity
            ) {
                if (viewModel != null) {
                    this@MainActivity.startActivity(SelectPlanActivity.createIntent(this@MainActivity, "", true))
                }
            }
            movementMethod = LinkMovementMethod()
        }
        applyTopBannerStyle()
        isExpired = false
        updateExpiredState()
    }

    /**
     * Sets the label to the paused text, upper-cased with the default locale, places it fully
     * transparent 16 dp above its rest position, and fades it down into place over 500 ms after a
     * 300 ms delay. The animator is kept in textAnimator so a later label change can cancel it.
     */
    fun showPausedState() {
        findViewById<CustomTextView>(R.id.connectedTextView).text =
            getString(R.string.paused).uppercase(Locale.getDefault())
        findViewById<CustomTextView>(R.id.connectedTextView)?.alpha = 0f
        findViewById<CustomTextView>(R.id.connectedTextView)?.translationY =
            -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                findViewById<CustomTextView>(R.id.connectedTextView).context.resources.displayMetrics
            ).toInt().toFloat()
        textAnimator = findViewById<CustomTextView>(R.id.connectedTextView)
            ?.animate()
            ?.translationY(0f)
            ?.alpha(1f)
            ?.setDuration(500)
            ?.setStartDelay(300)
    }

    /**
     * Haptic feedback is on unless the preference was stored as false. The buzz lasts 50 ms; on
     * API 26 and later, -1 is VibrationEffect.DEFAULT_AMPLITUDE, the device's default strength.
     */
    fun vibrateIfEnabled() {
        if (mPrefs.prefs.getBoolean("isHapticFeedbackOn", true)) {
            val vibrator: Vibrator = this@MainActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(50, -1))
            else vibrator.vibrate(50)
        }
    }

    /**
     * Marks the banner as shown, which turns the recording setters into no-ops for the window. The
     * label is tinted secondTextColor6 on device type 1 in landscape and white otherwise. The
     * status bar gets bgColor: in night mode with light icons and the white menu icon, outside
     * night mode with dark icons and the dark menu icon.
     */
    fun applyTopBannerStyle() {
        isBannerShown = true
        val hasNavBar = resources.getInteger(R.integer.device_type) == 1 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        findViewById<CustomTextView>(R.id.connectedTextView)
            .setTextColor(if (hasNavBar) ContextCompat.getColor(this, R.color.secondTextColor6) else Color.WHITE
            )
        val color = ContextCompat.getColor(this, R.color.bgColor)
        val w = window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        w.statusBarColor = color
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) w.decorView.systemUiVisibility = 0
            findViewById<AppCompatImageView>(R.id.menuImageView)
                .setImageResource(R.drawable.ic_hamburger_white)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            findViewById<AppCompatImageView>(R.id.menuImageView)
                .setImageResource(R.drawable.ic_hamburger_dark)
        }

        findViewById<FrameLayout>(R.id.topBannerLayout).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Returns at once while expired. Otherwise it applies the connected colors, detaches and
         * resets the progress view, plays the connect animation and fades in the connected label.
         * translationOffset is computed on first use only and then shared with
         * animateConnectedText. The method ends by hiding the toast and clearing isConnecting.
         */
        fun showConnectedState(activity: MainActivity) {
            if (activity.isExpired) return
            activity.applyConnectedStyle()
            activity.findViewById<AppCompatImageView>(R.id.mainCircleImageView)?.setImageResource(R.drawable.bg_main_circle_connected)
            activity.findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)
                ?.setOnProgressChangedListener(null)
            activity.findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)
                ?.reset()
            activity.findViewById<ProgressAnimationView>(R.id.turnOnOffAnimationView)
                ?.setDarkMode(false)
            activity.findViewById<LottieAnimationView>(R.id.circleConnectAnimationView)
                ?.playAnimation()
            activity.findViewById<CustomTextView>(R.id.connectedTextView).text = activity.getString(R.string.main_connected)
            activity.textAnimator?.cancel()
            activity.findViewById<CustomTextView>(R.id.connectedTextView)?.alpha = 0f

            if (activity.translationOffset == -1f) activity.translationOffset =
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    activity.resources.displayMetrics
                ).toInt().toFloat()

            activity.findViewById<CustomTextView>(R.id.connectedTextView)?.translationY =
                activity.translationOffset
            activity.textAnimator = activity.findViewById<CustomTextView>(R.id.connectedTextView)
                ?.animate()
                ?.translationY(0f)
                ?.alpha(1f)
                ?.setDuration(500)
                ?.setStartDelay(300)

            activity.textAnimator?.start()
            activity.findViewById<ToastView>(R.id.toastView)?.hideToast()
            activity.isConnecting = false
        }

        /**
         * Set in onStart and cleared in onStop; a single value shared by every instance in the
         * process.
         */
        @JvmField var isInForeground: Boolean = false

        /**
         * UI mode type 4, the platform's television mode type, gets the TV main activity;
         * otherwise a device_type of 0 gets this class and any other value gets
         * MainTabletActivity.
         */
        fun getMainActivityIntent(context: Context): Intent {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == 4) return Intent(
                context,
                com.melnetec.vpn.tv.activity.MainActivity::class.java
            )

            else {
                val clazz =
                    if (context.resources.getInteger(R.integer.device_type) == 0) MainActivity::class.java
                    else MainTabletActivity::class.java
                return Intent(context, clazz)
            }
        }

        /**
         * Makes the same choice as getMainActivityIntent; the pauseDurationInMinutes extra that
         * handleIntentExtras reads is added only on the non-TV path, so the TV intent carries no
         * pause.
         */
        fun getMainActivityIntentWithPause(context: Context, minutes: Int): Intent {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == 4) return Intent(
                context,
                com.melnetec.vpn.tv.activity.MainActivity::class.java
            )

            else {
                val clazz =
                    if (context.resources.getInteger(R.integer.device_type) == 0) MainActivity::class.java
                    else MainTabletActivity::class.java
                return Intent(context, clazz).putExtra("pauseDurationInMinutes", minutes)
            }
        }
    }
}
