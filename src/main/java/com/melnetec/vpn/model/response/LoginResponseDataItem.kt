/*
 * Token pair of a login reply; either token may be null.
 */
package com.melnetec.vpn.model.response

data class LoginResponseDataItem(val accessToken: String?, val refreshToken: String?)
