/*
 * Runs the tablet settings screen: a column of tab rows on one side and, on the other, a container
 * whose screens a FragmentSwitcher held in a StateViewModel manages by section key and tag.
 * onCreate builds a new switcher only when the view model has none; otherwise it rebinds the
 * existing one to the new fragment manager, so the highlighted tab and the opened screens outlive
 * recreation. Callbacks from child fragments open deeper screens through showFragment under their
 * section key, and navigateBack drops the last tag of the current section and reshows the one
 * before it. selectTab and setTabBackground share the index in settingsViewModel.position to keep
 * one tab row highlighted.
 */
package com.melnetec.vpn.activity.tablet

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import app.ids.ViewIds
import app.callback.Listener
import app.data.AppPrefs
import app.data.FragmentSwitcher
import app.data.NoOpAction
import app.di.AppComponent
import app.ui.screens.AcknowledgementFragment
import app.ui.screens.AutoConnectFragment
import app.ui.screens.CustomDnsFragment
import app.ui.screens.DebugInfoFragment
import app.ui.screens.GeneralSettingsFragment
import app.ui.screens.HelpFragment
import app.ui.screens.LocationListFragment
import app.ui.screens.NetworkSettingsFragment
import app.ui.screens.ProtocolSettingsFragment
import app.ui.screens.SplitTunnelingFragment
import app.ui.screens.SupportFragment
import app.ui.callbacks.tablet.AccountClickListener
import app.ui.callbacks.tablet.AutoConnectClickListener
import app.ui.callbacks.tablet.GeneralClickListener
import app.ui.callbacks.tablet.HelpClickListener
import app.ui.callbacks.tablet.NetworkClickListener
import app.ui.callbacks.tablet.PrivacyClickListener
import app.ui.callbacks.tablet.ProtocolClickListener
import app.ui.callbacks.tablet.SettingsBackClickListener
import app.ui.callbacks.tablet.SettingsSwitchListener
import app.viewmodel.StateViewModel
import com.melnetec.v2.R
import com.melnetec.vpn.MyApplication
import com.melnetec.vpn.model.response.LocationDataItem
import com.melnetec.vpn.view.CustomTextView

class SettingsTabletActivity : AppCompatActivity(), Listener,
    NetworkSettingsFragment.NetworkSettingsListener,
    HelpFragment.HelpCallbacks,
    AutoConnectFragment.Listener,
    ProtocolSettingsFragment.ProtocolSettingsListener,
    LocationListFragment.LocationCallback {

    companion object {
        const val sharedState = 0
    }

    /**
     * Assigned in onCreate; onAutoConnectChanged and updateProtocolText read it, so they must not
     * run before onCreate.
     */
    lateinit var prefs: AppPrefs
    /**
     * Highlight colour for the selected tab row. Like transparentColor, it stays 0 until onCreate
     * resolves it.
     */
    var bgColor: Int = 0
    var transparentColor: Int = 0
    lateinit var settingsViewModel: StateViewModel

    /**
     * Clears the row stored in position before overwriting position, then paints the new row;
     * swapping these steps would clear the new row and leave the old one highlighted. Example:
     * position 2, selectTab(5) makes row 2 transparent, stores 5 and paints row 5. An index
     * outside 0..6 is still stored, but no row changes colour.
     */
    fun selectTab(index: Int) {
        setTabBackground(settingsViewModel.position, transparentColor)
        settingsViewModel.position = index
        setTabBackground(index, bgColor)
        // Clear focus and hide the soft keyboard
        val view = currentFocus
        view?.clearFocus()
        val keyboard =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(view?.windowToken, 0)

    }

    /**
     * Hands the chosen item's key to the auto-connect screen if a fragment with that tag is an
     * AutoConnectFragment, then steps back out of the location list. If that fragment is not
     * found, only the back step happens.
     */
    override fun onLocationSelected(item: LocationDataItem) {
        val fm = settingsViewModel.session?.fragmentManager
        val fragment = fm?.findFragmentByTag("AUTO_CONNECT_TAG")
        if (fragment is AutoConnectFragment) {
            fragment.showSelectedLocation(item.key)
        }
        navigateBack()
    }

    /**
     * Opens split tunneling within the network section; does nothing while no switcher exists.
     */
    override fun onSplitSelected() {
        val session = settingsViewModel.session ?: return
        session.showFragment(
            "NETWORK_KEY",
            "SPLIT_TAG"
        ) { SplitTunnelingFragment() }
    }

    override fun onAcknowledgementsRequested() {
        val session = settingsViewModel.session ?: return
        session.showFragment(
            "HELP_KEY",
            "ACKNOWLEDGEMENT_TAG"
        ) { AcknowledgementFragment() }
    }

    /**
     * Looks up any existing list before calling showFragment. The factory builds a new list for
     * this key only when showFragment calls it. If a list already existed, it is given the new key
     * and its view model is reset to select that key and search again.
     */
    override fun onLocationSelected(key: String) {
        val fm = settingsViewModel.session?.fragmentManager
        val list = fm?.findFragmentByTag("CHOOSE_LOCATION_TAG")
        settingsViewModel.session?.showFragment(
            "AUTO_CONNECT_KEY",
            "CHOOSE_LOCATION_TAG"
        ) {
            LocationListFragment.newInstance(
                key,
                200
            )
        }
        if (list is LocationListFragment) {
            list.locationKey = key
            list.viewModel?.let {
                it.setSelectedKey(key)
                it.search("")
            }
        }
    }

    /**
     * Called back by the auto-connect screen so the tab's summary follows the stored setting.
     */
    override fun onAutoConnectChanged() {
        findViewById<CustomTextView>(ViewIds.autoConnectTextView).text =
            getString(prefs.autoConnectDetailsText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBar = ContextCompat.getColor(this, R.color.settingsStatusBarColor)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, clears every system UI visibility flag on the decor view.
            window.decorView.systemUiVisibility = 0
        }
        setContentView(R.layout.activity_settings_tablet)
        // The cast throws if the application component is not an AppComponent.
        prefs = (MyApplication.instance.component as AppComponent).settings.get()

        findViewById<FrameLayout>(ViewIds.backLayout)
            .setOnClickListener(SettingsBackClickListener(this))

        bgColor = ContextCompat.getColor(this, R.color.bg2Color)
        transparentColor = ContextCompat.getColor(this, android.R.color.transparent)
        // Scoped to this activity's viewModelStore, so the same StateViewModel, with its switcher
        // and tab position, is returned after a configuration change.
        settingsViewModel = ViewModelLazy(
            StateViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory }
        ).value
        // No switcher means a fresh start. Any fragments the manager restored from saved state are
        // removed one transaction at a time, and the general section is shown as the first screen.
        if (settingsViewModel.session == null) {
            settingsViewModel.session = FragmentSwitcher()
            settingsViewModel.session?.apply {
                fragmentManager = supportFragmentManager
                containerId = R.id.settingsLayout
            }
            settingsViewModel.session?.apply {
                currentKey = null
                currentTag = null
                tagsByKey.clear()
            }
            for (fragment in supportFragmentManager.fragments) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            }
            settingsViewModel.session?.showFragment(
                "GENERAL_KEY",
                "GENERAL_TAG"
            ) {
                GeneralSettingsFragment()
            }
        } else {
            // The kept switcher still points at the previous activity's fragment manager, so it is
            // rebound to this one.
            settingsViewModel.session?.apply {
                fragmentManager = supportFragmentManager
                containerId = R.id.settingsLayout
            }
        }


        findViewById<FrameLayout>(ViewIds.generalLayout).setOnClickListener(GeneralClickListener(this))
        findViewById<FrameLayout>(ViewIds.autoConnectLayout).setOnClickListener(
            AutoConnectClickListener(
                this
            )
        )
        findViewById<FrameLayout>(ViewIds.privacyLayout).setOnClickListener(PrivacyClickListener(this))
        findViewById<FrameLayout>(ViewIds.protocolLayout).setOnClickListener(ProtocolClickListener(this))
        findViewById<FrameLayout>(ViewIds.accountLayout).setOnClickListener(AccountClickListener(this))
        findViewById<FrameLayout>(ViewIds.networkLayout).setOnClickListener(NetworkClickListener(this))
        findViewById<FrameLayout>(ViewIds.helpLayout).setOnClickListener(HelpClickListener(this))
        // The switch state is set before its listener is attached, so this initial value does not
        // reach SettingsSwitchListener. If the key was never stored, the switch starts off.
        findViewById<SwitchCompat>(ViewIds.helpImproveSwitch).isChecked =
            prefs.preferences.getBoolean(
                "isHelpImproveEnabled",
                false
            )
        findViewById<SwitchCompat>(ViewIds.helpImproveSwitch).setOnCheckedChangeListener(
            SettingsSwitchListener(this)
        )
        // Must come after the colours and the view model are set. Because position already equals
        // the index, the row is first cleared and then painted again.
        selectTab(settingsViewModel.position)
        findViewById<CustomTextView>(ViewIds.autoConnectTextView).text =
            getString(prefs.autoConnectDetailsText)
        updateProtocolText()
    }

    override fun onDnsSelected() {
        settingsViewModel.session?.showFragment(
            "NETWORK_KEY",
            "DNS_TAG"
        ) { CustomDnsFragment() }
    }

    /**
     * A child's change notification is handled as a back step.
     */
    override fun notifyChanged() = navigateBack()
    /**
     * Pops within the current section only. Example: a section whose tags are [A, "DNS_TAG"]
     * becomes [A] and A is shown again with a factory that returns null, so no new fragment is
     * built here. A section with a single tag, or with no current key or tag list, is left
     * unchanged.
     */
    fun navigateBack() {
        // Clear focus and hide the soft keyboard
        val view = currentFocus
        view?.clearFocus()
        val keyboard =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(view?.windowToken, 0)

        // Drop the top fragment of the current section and show the previous one
        val session1 = settingsViewModel.session ?: return
        val key = session1.currentKey ?: return
        val tags = session1.tagsByKey[key] ?: return
        if (tags.size > 1) {
            tags.removeAt(tags.size - 1)
            session1.showFragment(key, tags[tags.size - 1]) { null }
        }
    }

    override fun onSupportRequested() {
        val session = settingsViewModel.session ?: return
        session.showFragment(
            "HELP_KEY",
            "SUPPORT_TAG"
        ) { SupportFragment() }
    }

    override fun onDebugInfoRequested() {
        val session = settingsViewModel.session ?: return
        session.showFragment(
            "HELP_KEY",
            "DEBUG_INFO_TAG"
        ) { DebugInfoFragment() }
    }

    /**
     * Maps the stored protocol type to its label: 0 auto, 1 UDP, 2 TCP, 3 WireGuard. Any other
     * value, for example 7, falls back to the auto label.
     */
    fun updateProtocolText() {
        val protocol = prefs.currentProtocolType

        val protocolName = when (protocol) {
            0 -> R.string.protocol_auto
            1 -> R.string.protocol_udp_title
            2 -> R.string.protocol_tcp_title
            3 -> R.string.protocol_wireguard_title
            else -> R.string.protocol_auto
        }
        findViewById<CustomTextView>(ViewIds.protocolTextView).setText(protocolName)
    }

    override fun onProtocolChanged() {
        updateProtocolText()
    }

    override fun onPause() {
        super.onPause()
        // Applies the fade animations to the transition as this activity leaves the foreground.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Indices 0..6 match the order of the tab rows and the values kept in
     * settingsViewModel.position. Any other value returns without touching a view.
     */
    fun setTabBackground(tag: Int, color: Int) {

        val tabId = when (tag) {
            0 -> ViewIds.generalLayout
            1 -> ViewIds.autoConnectLayout
            2 -> ViewIds.privacyLayout
            3 -> ViewIds.protocolLayout
            4 -> ViewIds.accountLayout
            5 -> ViewIds.networkLayout
            6 -> ViewIds.helpLayout
            else -> return
        }
        findViewById<FrameLayout>(tabId).setBackgroundColor(color)

    }

}
