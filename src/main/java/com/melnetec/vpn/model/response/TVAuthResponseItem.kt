/*
 * Pairs a result string with a message string, both declared non-null.
 */
package com.melnetec.vpn.model.response

data class TVAuthResponseItem(
    val result: String,
    val message: String
)
