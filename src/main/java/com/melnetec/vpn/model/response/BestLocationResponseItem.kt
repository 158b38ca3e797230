/*
 * Pairs a result string with a list of location items; both are Serializable.
 */
package com.melnetec.vpn.model.response

import java.io.Serializable

data class BestLocationResponseItem(val result: String,
                                    val data: List<LocationDataItem>): Serializable
