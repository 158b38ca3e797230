/*
 * Password reset reply; its message may be null.
 */
package com.melnetec.vpn.model.response

data class ResetPasswordResponseItem(val result: String, val message: String?)
