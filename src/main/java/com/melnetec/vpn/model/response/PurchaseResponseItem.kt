/*
 * Purchase reply; the error code and message may be null.
 */
package com.melnetec.vpn.model.response

data class PurchaseResponseItem(val result: String, val errorCode: String?, val errorMessage: String?)
