/*
 * One setting as a name with an integer value, found by an exact name match.
 */
package com.melnetec.vpn.model.response

data class GetUserSettingsResponseItem(
    val name: String,
    val value: Int
)
