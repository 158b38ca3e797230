/*
 * Adds nothing to MainActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.MainActivity;

public final class MainTabletActivity extends MainActivity {
}
