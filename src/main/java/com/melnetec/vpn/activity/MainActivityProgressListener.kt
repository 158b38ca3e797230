/*
 * Connects the progress animation to MainActivity: it answers false to shouldContinue, and each
 * step switches the activity to its connected state.
 */
package com.melnetec.vpn.activity

import com.melnetec.vpn.view.ProgressAnimationView

class MainActivityProgressListener(private val activity: MainActivity): ProgressAnimationView.OnProgressChangedListener {

	override fun shouldContinue() = false

	override fun onStep() {
		MainActivity.showConnectedState(activity)
	}
}
