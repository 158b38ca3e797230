/*
 * Unlike the other result wrappers, data here is nullable, so callers must null-check it.
 */
package com.melnetec.vpn.model.response

data class VersionResponseItem (
    val result: String,
    val data: VersionDataItem?
)
