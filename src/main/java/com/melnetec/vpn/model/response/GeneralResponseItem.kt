/*
 * Holds a result with both a message and an error message, each non-null.
 */
package com.melnetec.vpn.model.response

data class GeneralResponseItem(
    val result: String,
    val message: String,
    val errorMessage: String
)
