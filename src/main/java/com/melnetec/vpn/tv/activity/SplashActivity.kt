/*
 * Runs the TV launch screen. On a device not in television mode, it opens the phone splash and
 * finishes. Otherwise it plays a Lottie animation and reports the animation's progress to
 * LocationViewModel. It also observes the view model's signInRequest and accountRequest, and moves
 * on to MainActivity through navigateToMain. If accountRequest is already true at creation, the
 * animation is skipped and navigation happens at once.
 */
package com.melnetec.vpn.tv.activity

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import com.airbnb.lottie.LottieAnimationView
import com.melnetec.v2.R
import app.ids.ViewIds
import app.viewmodel.LocationViewModel
import app.tv.listeners.LottieProgressListener
import app.tv.listeners.SplashFinishObserver
import app.tv.listeners.SplashReadyObserver
import com.melnetec.vpn.vpn.StopVpnActivity

class SplashActivity : FragmentActivity() {

    @JvmField var isInitialized = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            startActivity(Intent(this, com.melnetec.vpn.activity.SplashActivity::class.java))
            finish()
            // Without this return, the TV layout and observers would be set up on an activity that
            // is already finishing.
            return
        }
        setContentView(R.layout.activity_splash)
        // The two getters tie the view model to this activity's store and default factory, so the
        // same instance survives configuration changes.
        val locationViewModel = ViewModelLazy(
            LocationViewModel::class,
            SplashViewModelStoreGetter(this),
            SplashViewModelFactoryGetter(this)
        ).value
        findViewById<LottieAnimationView>(ViewIds.animationView)!!
            .setAnimation(R.raw.splash_logo_anim_tv)
        findViewById<LottieAnimationView>(ViewIds.animationView)!!
            .addAnimatorUpdateListener(LottieProgressListener(this, locationViewModel))
        // StopVpnActivity is started on top, and the splash setup below carries on unchanged.
        if (intent.getBooleanExtra("ARG_IS_NEED_CLEAR_ALL", false)) {
            val intent = Intent(this, StopVpnActivity::class.java)
            startActivity(intent)
        }
        locationViewModel.signInRequest.observe(this, SplashFinishObserver(this))
        if (locationViewModel.accountRequest.value == true) {
            navigateToMain()
        } else {
            findViewById<LottieAnimationView>(ViewIds.animationView)!!.playAnimation()
            locationViewModel.accountRequest.observe(this, SplashReadyObserver(this))
        }
    }

    /**
     * Starts MainActivity marked as an app start, removes the animator listeners, stops the
     * animation, then finishes so the splash leaves the back stack.
     */
    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("EXTRA_APP_START", true))
        findViewById<LottieAnimationView>(ViewIds.animationView)!!.removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.animationView)!!.cancelAnimation()
        finish()
    }
}
