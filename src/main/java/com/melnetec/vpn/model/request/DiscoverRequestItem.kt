/*
 * Pairs a hostname with an integer limit in one immutable value.
 */
package com.melnetec.vpn.model.request

data class DiscoverRequestItem(val hostname: String, val limit: Int)
