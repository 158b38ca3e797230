/*
 * Wraps a single public key string as an immutable request value.
 */
package com.melnetec.vpn.model.request

data class DeprovisionWireGuardRequestItem(val publicKey: String)
