/*
 * Carries a result string and a message string, both required and non-null.
 */
package com.melnetec.vpn.model.response

data class EmailResponseItem(
    val result: String,
    val message: String
)
