/*
 * Wraps one email address string as an immutable request value.
 */
package com.melnetec.vpn.model.request

data class EmailRequestItem(val email: String)
