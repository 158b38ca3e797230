/*
 * Hosts the TV search screen. It takes the SearchFragment declared in its layout, sends the search
 * key to voice recognition, and moves focus back to the search bar for certain D-pad keys.
 */
package com.melnetec.vpn.tv.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.melnetec.v2.R
import app.ids.ViewIds
import com.melnetec.vpn.tv.fragment.SearchFragment

class SearchActivity : FragmentActivity() {
    /**
     * Assigned in onCreate from the fragment in activity_tv_search; the key and search callbacks
     * all read it.
     */
    private lateinit var mSearchFragment: SearchFragment

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        val isAmazon = "release".contains("amazon")
        if (isAmazon) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER &&
                        mSearchFragment.mRowsAdapter.size() <= 0) ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP
            ) {
                mSearchFragment.searchBar?.requestFocus()
            }
        } else {
            // A left press moves focus to the search bar only while the fragment shows no result
            // rows; otherwise the framework handles focus.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mSearchFragment.mRowsAdapter.size() <= 0) {
                    mSearchFragment.searchBar?.requestFocus()
                }
            }
        }
        // The key is still passed on after focus moves, so default handling keeps working.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returning true tells the system the search request was handled here.
     */
    override fun onSearchRequested(): Boolean {
        mSearchFragment.startRecognition()
        return true
    }

    override fun onCreate(
        bundle: Bundle?
    ) {
        super.onCreate(bundle)
        setResult(Activity.RESULT_CANCELED)
        setContentView(R.layout.activity_tv_search)
        mSearchFragment = supportFragmentManager.findFragmentById(ViewIds.searchTVFragment)
                as SearchFragment
    }
}
