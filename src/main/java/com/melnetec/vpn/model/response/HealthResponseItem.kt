/*
 * Holds a result string and a message string returned together.
 */
package com.melnetec.vpn.model.response

data class HealthResponseItem(
    val result: String,
    val message: String
)
