/*
 * OpenVPN config reply: a result string and its config items.
 */
package com.melnetec.vpn.model.response

data class OpenVpnConfigResponse(val result: String, val data: List<OpenVpnConfigResponseItem>)
