/*
 * Holds os and version strings, each with a default, so both may be omitted.
 */
package com.melnetec.vpn.model.request

data class VersionRequestItem(
    val os: String = "android",
    val version: String = "0.0.0",
)
