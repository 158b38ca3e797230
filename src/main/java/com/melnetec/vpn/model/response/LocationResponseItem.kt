/*
 * Location list reply; Serializable, like the LocationDataItem values it holds.
 */
package com.melnetec.vpn.model.response

import java.io.Serializable

data class LocationResponseItem(val result: String, val data: List<LocationDataItem>) : Serializable
