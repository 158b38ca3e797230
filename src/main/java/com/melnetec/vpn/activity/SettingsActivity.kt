/*
 * Shows one settings screen per launch, picked by the integer EXTRA_TYPE extra and placed in the
 * content layout under the tag "Settings". Fragment callbacks open sub-screens by launching a new
 * activity with another EXTRA_TYPE, so each sub-screen runs in its own instance. Location picks go
 * through a result request, and results reach only the auto-connect screen. Leaving saves custom
 * DNS settings and hides the keyboard.
 */
package com.melnetec.vpn.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.callback.Listener
import app.ui.listeners.BaseActivity
import app.ui.screens.AcknowledgementFragment
import app.ui.screens.AccountFragment
import app.ui.screens.AutoConnectFragment
import app.ui.screens.CustomDnsFragment
import app.ui.screens.DebugInfoFragment
import app.ui.screens.GeneralSettingsFragment
import app.ui.screens.HelpFragment
import app.ui.screens.NetworkSettingsFragment
import app.ui.screens.PrivacySettingsFragment
import app.ui.screens.ProtocolSettingsFragment
import app.ui.screens.SplitTunnelingFragment
import app.ui.screens.SupportFragment
import com.melnetec.v2.R
import com.melnetec.vpn.activity.tablet.ChooseLocationTabletActivity
import com.melnetec.vpn.activity.tablet.SettingTabletActivity

open class SettingsActivity : BaseActivity(), NetworkSettingsFragment.NetworkSettingsListener, Listener, HelpFragment.HelpCallbacks, AutoConnectFragment.Listener {

	/**
	 * Screen code read from EXTRA_TYPE in onCreate; it defaults to 0, which selects general
	 * settings, and it decides whether results are forwarded.
	 */
	var settingsType = 0
	/**
	 * Stays null for codes outside 0 to 11, and then no fragment is attached.
	 */
	var currentFragment: Fragment? = null

	override fun onSplitSelected() {
		// Device type 0 launches this activity again and any other value launches the tablet
		// settings activity; code 7 maps to split tunneling in onCreate.
		val className = if (resources.getInteger(R.integer.device_type) == 0) SettingsActivity::class.java else SettingTabletActivity::class.java
		startActivity(Intent(this, className)
			.putExtra("EXTRA_TYPE", 7))
	}

	override fun onDnsSelected() {
		val className = if (resources.getInteger(R.integer.device_type) == 0) SettingsActivity::class.java else SettingTabletActivity::class.java
		startActivity(Intent(this, className)
			.putExtra("EXTRA_TYPE", 6))
	}

	override fun onSupportRequested() {
		val className = if (resources.getInteger(R.integer.device_type) == 0) SettingsActivity::class.java else SettingTabletActivity::class.java
		startActivity(Intent(this, className)
			.putExtra("EXTRA_TYPE", 9))
	}

	override fun onDebugInfoRequested() {
		val className = if (resources.getInteger(R.integer.device_type) == 0) SettingsActivity::class.java else SettingTabletActivity::class.java
		startActivity(Intent(this, className)
			.putExtra("EXTRA_TYPE", 11))
	}

	override fun onAcknowledgementsRequested() {
		val className = if (resources.getInteger(R.integer.device_type) == 0) SettingsActivity::class.java else SettingTabletActivity::class.java
		startActivity(Intent(this, className)
			.putExtra("EXTRA_TYPE", 10))
	}

	override fun onLocationSelected(key: String) {
		// Location type 200 and the key go to the chooser; request code 100 brings its result back
		// through onActivityResult.
		val className = if (resources.getInteger(R.integer.device_type) == 0) PhoneChooseLocationActivity::class.java else ChooseLocationTabletActivity::class.java
		startActivityForResult(Intent(this, className)
			.putExtra("EXTRA_LOCATION_KEY", key)
			.putExtra("EXTRA_LOCATION_TYPE", 200),
			100)
	}

	override fun onAutoConnectChanged() {}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only code 1, the auto-connect screen, gets results, found by the tag it was attached
		// under.
		if (settingsType == 1) {
			val fragment = supportFragmentManager.findFragmentByTag("Settings")
			if (fragment is AutoConnectFragment) {
				fragment.onActivityResult(requestCode, resultCode, data)
			}
		}
	}

	override fun onBackPressed() {
		// DNS edits are saved before super finishes the screen.
		if (currentFragment is CustomDnsFragment) {
			(currentFragment as CustomDnsFragment).saveDnsSettings()
		}

		// Focus is cleared and the soft keyboard hidden before leaving.
		val view = currentFocus
		view?.clearFocus()
		val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(view?.windowToken, 0)
		super.onBackPressed()
	}

	override fun getLayoutResId(): Int = R.layout.activity_phone_settings

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		settingsType = intent.getIntExtra("EXTRA_TYPE", 0)
		// The else branch keeps the current value, which is null in a new instance, so unknown
		// codes leave the content area empty.
		currentFragment = when (settingsType) {
			0 -> GeneralSettingsFragment()
			1 -> AutoConnectFragment()
			2 -> PrivacySettingsFragment()
			3 -> ProtocolSettingsFragment()
			4 -> AccountFragment()
			5 -> NetworkSettingsFragment()
			6 -> CustomDnsFragment()
			7 -> SplitTunnelingFragment()
			8 -> HelpFragment()
			9 -> SupportFragment()
			10 -> AcknowledgementFragment()
			11 -> DebugInfoFragment()
			else -> currentFragment
		}

		// Code 10, acknowledgements, gets the primary colour and, on API 23 and later, cleared
		// system UI flags; other screens use bg2Color.
		if (settingsType == 10) {
			val statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
			window.apply {
				addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				this.statusBarColor = statusBarColor
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					decorView.systemUiVisibility = 0
				}
			}
		} else {
			val statusBarColor = ContextCompat.getColor(this, R.color.bg2Color)
			window.apply {
				addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				this.statusBarColor = statusBarColor
			}
		}

		val fragment = currentFragment
		if (fragment != null) {
			val transaction = supportFragmentManager.beginTransaction()
			// The "Settings" tag is the one onActivityResult looks up.
			transaction.replace(R.id.contentLayout, fragment, "Settings")
			transaction.commit()
		}
	}

	override fun notifyChanged() {
		// A change reported by a fragment closes the screen through the back path, so DNS saving
		// and keyboard hiding still run.
		onBackPressed()
	}
}
