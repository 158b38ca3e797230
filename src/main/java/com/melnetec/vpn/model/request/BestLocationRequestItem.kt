/*
 * Carries an IP, a protocol and optional coordinates as one immutable request value.
 */
package com.melnetec.vpn.model.request

/**
 * Latitude and longitude are nullable, so either one may be absent.
 */
data class BestLocationRequestItem(val ip: String, val protocol: String, val latitude: Float?, val longitude: Float?)
