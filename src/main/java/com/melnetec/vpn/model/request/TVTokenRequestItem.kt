/*
 * Pairs a deviceToken with a deviceType string in one read-only value.
 */
package com.melnetec.vpn.model.request

data class TVTokenRequestItem(
    val deviceToken: String,
    val deviceType: String,
)
