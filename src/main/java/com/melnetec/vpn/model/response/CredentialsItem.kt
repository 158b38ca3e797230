/*
 * Holds a username and password pair, compared and copied by value as a data class.
 */
package com.melnetec.vpn.model.response

data class CredentialsItem(
    val username: String,
    val password: String
)
