/*
 * Has the same single-uuid shape as TVAuthCredentialsRequestItem, but is a separate type.
 */
package com.melnetec.vpn.model.request

data class TVAuthRequestItem(
    val uuid: String,
)
