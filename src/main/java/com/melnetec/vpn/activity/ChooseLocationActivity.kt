/*
 * Lets the user pick a location from LocationListFragment and hands the chosen key back to the
 * caller as the activity result. onCreate reads the current location key and type from the intent
 * and passes both to the fragment. The result starts as cancelled. The fragment then calls back
 * through onLocationSelected, which returns RESULT_OK with the key, or through notifyChanged,
 * which just closes.
 */
package com.melnetec.vpn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.callback.Listener
import app.ui.screens.LocationListFragment
import com.melnetec.v2.R
import com.melnetec.vpn.model.response.LocationDataItem

open class ChooseLocationActivity: AppCompatActivity(), Listener, LocationListFragment.LocationCallback {

	companion object {
	}

	/**
	 * Holds the type read from the intent in onCreate. It is 100 when the caller passes no
	 * EXTRA_LOCATION_TYPE.
	 */
	var locationType: Int = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing key becomes an empty string, so the fragment never receives null.
		val currentLocation = intent.getStringExtra("EXTRA_LOCATION_KEY") ?: ""
		locationType = intent.getIntExtra("EXTRA_LOCATION_TYPE", 100)

		val statusBarColor = ContextCompat.getColor(this, R.color.bg2Color)
		window.apply {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			this.statusBarColor = statusBarColor
		}
		setContentView(R.layout.activity_phone_settings)

		val transaction = supportFragmentManager.beginTransaction()
		val locationListFragment = LocationListFragment.newInstance(currentLocation, locationType)
		transaction.add(R.id.contentLayout, locationListFragment)
		transaction.commit()

		// Setting cancelled up front means back navigation and notifyChanged return
		// RESULT_CANCELED with no data, until onLocationSelected replaces it.
		setResult(RESULT_CANCELED)
	}

	override fun onPause() {
		super.onPause()

		// Find the currently focused view, so we can grab the correct window token from it.
		val view = currentFocus
		// Focus is cleared before the keyboard is hidden. With no focused view, the token passed
		// below is null.
		view?.clearFocus()
		val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(view?.windowToken, 0)
	}

	/**
	 * The key goes back under the same extra name the caller used for input, so one constant
	 * serves both directions.
	 */
	override fun onLocationSelected(location: LocationDataItem) {
		Intent().apply {
			putExtra("EXTRA_LOCATION_KEY", location.key)
			setResult(RESULT_OK, this)
			// setResult has to come before finish, or the caller would still see the earlier
			// cancelled result.
			finish()
		}
	}

	override fun notifyChanged() {
		finish()
	}
}
