/*
 * Adds nothing to HelpImproveActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.HelpImproveActivity;

public final class HelpImproveTabletActivity extends HelpImproveActivity {
}
