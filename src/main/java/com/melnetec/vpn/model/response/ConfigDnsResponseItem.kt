/*
 * Wraps the three-string DNS data item as the response's only member.
 */
package com.melnetec.vpn.model.response

data class ConfigDnsResponseItem(val data: ConfigDnsResponseDataItem)
