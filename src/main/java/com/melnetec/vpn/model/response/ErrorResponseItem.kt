/*
 * Holds a result string plus an error code and an error message, all as text.
 */
package com.melnetec.vpn.model.response

data class ErrorResponseItem(
    val result: String,
    val errorCode: String,
    val errorMessage: String
)
