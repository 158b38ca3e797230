/*
 * Adds nothing to ResetPasswordActivity; it only provides a distinct, final activity type.
 */
package com.melnetec.vpn.activity.tablet;

import com.melnetec.vpn.activity.ResetPasswordActivity;

public final class ResetPasswordTabletActivity extends ResetPasswordActivity {
}
