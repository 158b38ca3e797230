/*
 * Returns the activity's view model store on demand, in the function form that ViewModelLazy
 * takes.
 */
package com.melnetec.vpn.tv.fragment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
