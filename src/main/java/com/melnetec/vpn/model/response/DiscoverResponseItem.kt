/*
 * Pairs a result string with the list of discovered server entries.
 */
package com.melnetec.vpn.model.response

data class DiscoverResponseItem(
    val result: String,
    val data: List<DiscoverDataItem>
)
