/*
 * Serves as the launch screen and picks the next screen to open. TV devices are sent straight to a
 * separate TV splash activity. On other devices it copies the launching intent's action into a
 * shared StringHolder. It then plays a Lottie animation and registers observers on
 * LocationViewModel's signInRequest and accountRequest, passing them this activity. If
 * accountRequest is already true, openSelectPlan runs at once. navigateNext and openSelectPlan
 * each start the next screen, stop the animation and finish this activity.
 */
package com.melnetec.vpn.activity

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ids.ViewIds
import app.data.AppUtils.Helpers
import app.data.StringHolder
import app.di.AppComponent
import app.ui.listeners.BaseActivity
import app.ui.listeners.SplashAnimationListener
import app.ui.listeners.SplashNavigateObserver
import app.ui.listeners.SplashReadyObserver
import app.viewmodel.LocationViewModel
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.activity.tablet.FreeTrialTabletActivity
import com.melnetec.vpn.activity.tablet.SelectPlanTabletActivity

class SplashActivity : BaseActivity() {

    lateinit var mViewModel: LocationViewModel
    lateinit var mShortcutHelper: StringHolder
    @JvmField var started: Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_splash

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // TV devices get their own splash screen
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The early return skips view model setup, so no observers are registered on TV.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            startActivity(Intent(this, com.melnetec.vpn.tv.activity.SplashActivity::class.java))
            finish()
            return
        }

        // A device_type resource equal to DEFAULT_DEVICE_TYPE locks portrait; any other value
        // leaves rotation free and also selects the tablet screens in both navigation methods.
        if (resources.getInteger(R.integer.device_type) == DEFAULT_DEVICE_TYPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mShortcutHelper = (MyApplication.instance
            .component as AppComponent)
            .stringHolder
            .get()
        // Remember the launching action, then clear it from the intent
        val appLinkIntent: Intent? = intent
        // The action is saved before the intent's action and data are nulled, so later reads of
        // this intent find no link while the holder keeps the value.
        appLinkIntent?.let {
            val appLinkAction = it.action
            mShortcutHelper.value = appLinkAction
            appLinkIntent.action = null
            appLinkIntent.data = null
        }

        // Reading value resolves the view model immediately from this activity's ViewModelStore,
        // so it survives configuration changes.
        mViewModel = ViewModelLazy(
            LocationViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value

        findViewById<LottieAnimationView>(ViewIds.animationView).addAnimatorUpdateListener(SplashAnimationListener(this))
        mViewModel.signInRequest.observe(this, SplashReadyObserver(this))

        // Only a stored true skips the animation; null or false plays it and waits for
        // accountRequest to change.
        if (mViewModel.accountRequest.value == true) {
            openSelectPlan()

        } else {
            findViewById<LottieAnimationView>(ViewIds.animationView).playAnimation()
            mViewModel.accountRequest.observe(this, SplashNavigateObserver(this))
        }
        // getString falls back to "error" when the ShowError key holds null.
        if (intent.extras != null&& intent.extras!!.containsKey("ShowError")) {
            MaterialAlertDialogBuilder(this).setTitle("Error").setMessage(intent.extras!!.getString("ShowError", "error")).show()
        }



    }

    fun navigateNext() {
        // When sign-in is needed, the launch intent comes from Helpers using the app settings;
        // otherwise the free trial screen matches the device type.
        if (mViewModel.needsSignIn()) {
            startActivity(Helpers.createLaunchIntent(this, (MyApplication.instance.component as AppComponent).settings.get()))

        } else {
            val navigateToActivity =
                if (resources.getInteger(R.integer.device_type) ==
                    DEFAULT_DEVICE_TYPE
                ) FreeTrialActivity::class.java
                else FreeTrialTabletActivity::class.java
            startActivity(Intent(this, navigateToActivity))
        }
        // The animation is stopped before finish so it does not keep running while the activity
        // closes.
        findViewById<LottieAnimationView>(ViewIds.animationView).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.animationView).cancelAnimation()
        finish()
    }

    fun openSelectPlan() {
        findViewById<LottieAnimationView>(ViewIds.animationView).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.animationView).cancelAnimation()
        val navigateToActivity =
            if (resources.getInteger(R.integer.device_type) ==
                DEFAULT_DEVICE_TYPE
            ) SelectPlanActivity::class.java
            else SelectPlanTabletActivity::class.java
        // The select-plan screen gets an empty email and restore mode turned off.
        startActivity(
            Intent(this, navigateToActivity)
                .putExtra("ARG_EMAIL", "")
                .putExtra("ARG_RESTORE_MODE", false)
        )
        finish()
    }

    companion object {
        /**
         * This is the device_type value that picks the phone screens and the portrait lock.
         */
        const val DEFAULT_DEVICE_TYPE = 0
    }
}
