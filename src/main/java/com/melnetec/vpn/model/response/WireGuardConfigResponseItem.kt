/*
 * Wraps the config payload under data and, unlike its siblings, has no result field.
 */
package com.melnetec.vpn.model.response

data class WireGuardConfigResponseItem(
    val data: WireGuardConfigResponseDataItem
)
