/*
 * Runs a three-page swipeable spoofing tutorial. A ViewPager gets an adapter that builds the
 * unlock, select and end fragments by position. A page-change listener rewrites a counter as "n of
 * total" whenever a page is selected. onComplete, from CompletionCallback, moves the pager back
 * one page.
 */
package com.melnetec.vpn.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import app.ui.listeners.BaseActivity
import app.ui.listeners.CompletionCallback
import app.ui.spoofing.SpoofingEndFragment
import app.ui.spoofing.SpoofingSelectFragment
import app.ui.spoofing.SpoofingUnlockFragment
import com.melnetec.v2.R
import com.melnetec.vpn.view.CustomTextView

class SpoofSettingActivity : BaseActivity(), CompletionCallback {

    override fun getLayoutResId(): Int = R.layout.activity_spoofing_tutorial


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ViewPager>(ViewIds.viewPager)!!.adapter = SpoofingTutorialAdapter(supportFragmentManager)

        findViewById<ViewPager>(ViewIds.viewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                val oj = getString(R.string.of)
                // Positions are zero-based, so 1 is added; selecting position 1 shows "2", the
                // localized "of" text, then the adapter's count of 3.
                findViewById<CustomTextView>(ViewIds.pageCounter)!!.text = (position + 1).toString() +" "+oj+" "+
                        (findViewById<ViewPager>(ViewIds.viewPager)!!.adapter  as SpoofingTutorialAdapter).count
            }

        })

    }


    // Steps back one page, never below the first one
    override fun onComplete() {
        // The clamp keeps the index in range: from page 2 it goes to 1, and from page 0 the check
        // sees -1 and keeps 0.
        findViewById<ViewPager>(ViewIds.viewPager)!!.currentItem =
            if (findViewById<ViewPager>(ViewIds.viewPager)!!.currentItem - 1 >= 0) findViewById<ViewPager>(ViewIds.viewPager)!!.currentItem - 1 else 0
    }




    class SpoofingTutorialAdapter(fragmentManager: FragmentManager)
        : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 3
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> SpoofingUnlockFragment()
                1 -> SpoofingSelectFragment()
                else -> SpoofingEndFragment()
            }
        }
    }
}
