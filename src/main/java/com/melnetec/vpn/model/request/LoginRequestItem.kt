/*
 * Bundles a username, a password and an optional device identifier for Gson serialization.
 */
package com.melnetec.vpn.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the key device_id for deviceId, which defaults to null.
 */
data class LoginRequestItem(val username: String, val password: String, @SerializedName("device_id") val deviceId: String? = null)
