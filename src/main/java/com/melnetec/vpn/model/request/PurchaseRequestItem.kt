/*
 * Holds purchasetoken, `package` and subscriptionid as one read-only request value.
 */
package com.melnetec.vpn.model.request

data class PurchaseRequestItem(
    val purchasetoken: String,
    val `package`: String,
    val subscriptionid: String

)
