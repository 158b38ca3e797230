/*
 * Pairs a result string with account data that may be null.
 */
package com.melnetec.vpn.model.response

import java.io.Serializable

data class AccountResponseItem(val result: String, val data: AccountDataItem?):
    Serializable
