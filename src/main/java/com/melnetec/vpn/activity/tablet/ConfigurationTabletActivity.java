/*
 * Adds nothing to ConfigurationActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.ConfigurationActivity;

public final class ConfigurationTabletActivity extends ConfigurationActivity {
}
