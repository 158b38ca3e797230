/*
 * Holds an optional device id, which Gson writes under the "device_id" key.
 */
package com.melnetec.vpn.model.request

import com.google.gson.annotations.SerializedName

/**
 * When left null, Gson's default settings omit the key entirely.
 */
data class RefreshTokenRequestItem(
    @SerializedName("device_id")
    val deviceId: String? = null,
)
