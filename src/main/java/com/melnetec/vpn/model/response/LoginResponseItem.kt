/*
 * Login reply: a result string plus token data, which may be null.
 */
package com.melnetec.vpn.model.response

data class LoginResponseItem(val result: String, val data: LoginResponseDataItem?)
