/*
 * One server location. Every field has a default, so an item built from partial data still works.
 * It is Serializable, so it can be put into an intent or a bundle.
 */
package com.melnetec.vpn.model.response

import com.melnetec.v2.R
import java.io.Serializable

data class LocationDataItem(
    val key: String = "",
    val title: String = "",
    val name: String = "",
    val hostname: String = "",
    val country: LocationCountryItem = LocationCountryItem("", ""),
    val imageResId: Int = R.drawable.ic_flag,
    val download: Float = 0F,
    val distance: Float = 0F,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val wireguard: Boolean = false,
    val openvpn: Boolean = false
) : Serializable {
    /**
     * Returns name, not title.
     */
    fun getTitleForBestLocation(): String = name
}
