/*
 * Wraps an activity as a no-argument function that returns its default ViewModel factory. This
 * lets the factory be passed around wherever a factory supplier is expected.
 */
package com.melnetec.vpn.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory

class MainActivityViewModelFactoryGetter(private val activity: ComponentActivity): (() -> ViewModelFactory) {

	override fun invoke(): ViewModelFactory {
		return activity.defaultViewModelProviderFactory
	}
}
