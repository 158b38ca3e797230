/*
 * Wraps a single location string as a request value with generated equals and copy.
 */
package com.melnetec.vpn.model.request

data class ResolveIpRequestItem(
    val location: String,
)
