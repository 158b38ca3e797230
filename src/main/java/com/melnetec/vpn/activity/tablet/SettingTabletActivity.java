/*
 * Adds nothing to SettingsActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.SettingsActivity;

public final class SettingTabletActivity extends SettingsActivity {
}
