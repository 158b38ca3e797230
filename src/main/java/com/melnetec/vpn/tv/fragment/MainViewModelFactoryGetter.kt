/*
 * Returns the activity's default view model factory on demand, in the function form that
 * ViewModelLazy takes.
 */
package com.melnetec.vpn.tv.fragment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
