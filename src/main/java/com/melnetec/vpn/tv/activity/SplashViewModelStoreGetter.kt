/*
 * Returns the activity's view model store on demand, as the store function ViewModelLazy expects.
 */
package com.melnetec.vpn.tv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
