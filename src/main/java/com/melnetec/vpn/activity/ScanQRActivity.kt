/*
 * Scans QR codes with the camera and passes each decoded result to ConfigViewModel for
 * authorization. onCreate builds the view model from the activity's store and factory and attaches
 * observers for its loading state and result. It then wires the back button and title and starts
 * continuous decoding. The camera preview is paused in onPause and resumed in onResume or once
 * camera permission is granted; denying permission finishes the activity. Request code 3000 links
 * the permission request made in onCreate to its handling in onRequestPermissionsResult.
 */
package com.melnetec.vpn.activity

import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.ui.listeners.BaseActivity
import app.ui.listeners.CloseActivityClickListener
import app.ui.listeners.ScanQrAuthResultObserver
import app.ui.listeners.ScanQrAuthorizeListener
import app.ui.listeners.ScanQRWaitingObserver
import app.viewmodel.ConfigViewModel
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.melnetec.v2.R
import com.melnetec.vpn.view.CustomTextView

open class ScanQRActivity : BaseActivity() {

	companion object {
		const val initialMode = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val statusBarColor = ContextCompat.getColor(this, R.color.bg2Color)
		window.apply {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			this.statusBarColor = statusBarColor
		}

		val viewModelFactoryGetter = ScanQRViewModelFactoryGetter(this)
		val viewModelStoreGetter = ScanQRViewModelStoreGetter(this)

		// Because the provider is keyed on the activity's store, the same ConfigViewModel instance
		// comes back across configuration changes, so the observers below reattach to existing
		// state.
		val configViewModel = ViewModelProvider(viewModelStoreGetter(), viewModelFactoryGetter()).get(ConfigViewModel::class.java)
		configViewModel.loadingState.observe(this, ScanQRWaitingObserver(this))
		configViewModel.loading.observe(this, ScanQrAuthResultObserver(this))

		findViewById<FrameLayout>(ViewIds.backLayout)!!.setOnClickListener(CloseActivityClickListener(this))

		val titleTextView = findViewById<CustomTextView>(ViewIds.titleTextView)!!
		titleTextView.setText(R.string.scan_qr_title)

		val barcodeView = findViewById<DecoratedBarcodeView>(ViewIds.barcodeView)!!
		barcodeView.setStatusText("")
		// Continuous decoding keeps sending each scan to the listener instead of stopping after
		// the first one.
		barcodeView.decodeContinuous(ScanQrAuthorizeListener(configViewModel, this))

		// The literal check always passes, so only television UI mode skips the camera permission
		// request.
		if (!"release".contains("amazon")) {
			val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
			if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
				ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 3000)
			}
		}
	}

	override fun getLayoutResId(): Int {
		return R.layout.activity_scan_qr
	}

	override fun onPause() {
		// The camera preview is paused before the superclass runs, while the view is still found
		// by its id.
		findViewById<DecoratedBarcodeView>(ViewIds.barcodeView)!!.barcodeView.pause()
		super.onPause()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 3000) {
			// grantResults can be empty when the request is interrupted, and that case counts as a
			// denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				findViewById<DecoratedBarcodeView>(ViewIds.barcodeView)!!.barcodeView.resume()
			} else {
				finish()	// cancel activity if there are no camera permissions
			}
		}
	}

	override fun onResume() {
		super.onResume()

		val barcodeView = findViewById<DecoratedBarcodeView>(ViewIds.barcodeView)!!
		// This runs on every return to the foreground, undoing the pause done in onPause.
		if (!barcodeView.isActivated) {
			barcodeView.barcodeView.resume()
		}
	}
}
