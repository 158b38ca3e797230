/*
 * Adds nothing to WifiPermissionActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.WifiPermissionActivity;

public final class WifiPermissionTabletActivity extends WifiPermissionActivity {
}
