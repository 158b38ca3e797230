/*
 * One OpenVPN config text with its version and port.
 */
package com.melnetec.vpn.model.response

data class OpenVpnConfigResponseItem(val version: Int, val port: String, val config: String)
