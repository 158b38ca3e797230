/*
 * Gson's SerializedName reads the JSON key build into buildVersion, alongside url and active.
 */
package com.melnetec.vpn.model.response

import com.google.gson.annotations.SerializedName

data class VersionDataItem(
    @SerializedName("build")
    val buildVersion: Int,
    val url: String,
    val active: Boolean
)
