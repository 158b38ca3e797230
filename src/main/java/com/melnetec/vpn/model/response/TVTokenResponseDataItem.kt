/*
 * Carries an id string and an expiresAt value, limited to 32-bit Int range.
 */
package com.melnetec.vpn.model.response

data class TVTokenResponseDataItem(
    val id: String,
    val expiresAt: Int
)
