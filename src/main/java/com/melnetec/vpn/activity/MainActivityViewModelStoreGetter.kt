/*
 * Wraps an activity as a no-argument function that returns the activity's own ViewModelStore.
 * ViewModels created through it share that activity's lifetime.
 */
package com.melnetec.vpn.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreGetter(private val activity: ComponentActivity): (() -> ViewModelStore) {

	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
