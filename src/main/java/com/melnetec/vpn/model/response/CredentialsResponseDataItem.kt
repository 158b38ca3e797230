/*
 * Groups one credential pair for openvpn and another for ipsec.
 */
package com.melnetec.vpn.model.response

data class CredentialsResponseDataItem(
    val openvpn: CredentialsItem,
    val ipsec: CredentialsItem
)
