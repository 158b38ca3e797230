/*
 * Wraps one uuid string; two instances are equal when their uuid strings match.
 */
package com.melnetec.vpn.model.request

data class TVAuthCredentialsRequestItem(
    val uuid: String,
)
