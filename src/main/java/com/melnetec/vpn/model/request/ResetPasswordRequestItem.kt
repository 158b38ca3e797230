/*
 * Carries only an email string; data class equality compares that one field.
 */
package com.melnetec.vpn.model.request

data class ResetPasswordRequestItem(
    val email: String,
)
