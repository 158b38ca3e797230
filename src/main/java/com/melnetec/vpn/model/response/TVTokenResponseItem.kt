/*
 * Wraps a result string around one non-null TVTokenResponseDataItem payload.
 */
package com.melnetec.vpn.model.response

data class TVTokenResponseItem(
    val result: String,
    val data: TVTokenResponseDataItem
)
