/*
 * Pairs a result string with both credential sets, whose data is declared non-null.
 */
package com.melnetec.vpn.model.response

data class CredentialsResponseItem(
    val result: String,
    val data: CredentialsResponseDataItem
)
