/*
 * Holds one discover result entry as four strings, with the connected state kept as text rather
 * than a boolean.
 */
package com.melnetec.vpn.model.response

data class DiscoverDataItem(
    val vpnserver: String,
    val vpngroup: String,
    val publicip: String,
    val connected: String
)
