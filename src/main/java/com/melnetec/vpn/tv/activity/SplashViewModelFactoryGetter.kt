/*
 * Returns the activity's default view model factory on demand, as the factory function that
 * ViewModelLazy expects.
 */
package com.melnetec.vpn.tv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SplashViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
