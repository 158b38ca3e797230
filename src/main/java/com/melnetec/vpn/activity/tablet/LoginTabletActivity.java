/*
 * Adds nothing to LoginActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.LoginActivity;

public final class LoginTabletActivity extends LoginActivity {
}
