/*
 * Pairs a hostname with a protocol name as one immutable value.
 */
package com.melnetec.vpn.model.request

data class OpenVpnConfigRequestItem(val hostname: String, val protocol: String)
