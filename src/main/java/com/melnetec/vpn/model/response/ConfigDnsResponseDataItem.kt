/*
 * Holds three DNS strings (default, weblock and androidTV) as a value object.
 */
package com.melnetec.vpn.model.response

data class ConfigDnsResponseDataItem(val defaultDns: String, val weblockDns: String, val androidTVDns: String)
