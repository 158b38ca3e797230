/*
 * Wraps a result string around one non-null credentials payload.
 */
package com.melnetec.vpn.model.response

data class WireGuardCredentialsResponseItem(
    val result: String,
    val data: WireGuardCredentialsResponseDataItem
)
