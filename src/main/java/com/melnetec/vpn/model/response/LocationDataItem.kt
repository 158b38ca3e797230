package com.melnetec.vpn.model.response

import java.io.Serializable

data class LocationDataItem(
    val key: String = "",
    val title: String = "",
    val name: String = "",
    val hostname: String = "",
    val country: LocationCountryItem = LocationCountryItem("", ""),
    val imageResId: Int = 0,
    val download: Float = 0F,
    val distance: Float = 0F,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val wireguard: Boolean = false,
    val openvpn: Boolean = false
) : Serializable {
    fun getTitleForBestLocation(): String = name
}
