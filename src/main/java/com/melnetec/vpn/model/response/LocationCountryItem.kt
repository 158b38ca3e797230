/*
 * Holds a country name and code; it is Serializable, so instances can be written by Java object
 * serialization.
 */
package com.melnetec.vpn.model.response

import java.io.Serializable

data class LocationCountryItem(
    val name: String, val code: String
):Serializable
