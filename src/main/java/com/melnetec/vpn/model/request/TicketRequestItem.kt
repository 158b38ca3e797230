/*
 * Wraps one message string; copy() yields a new instance with a different message.
 */
package com.melnetec.vpn.model.request

data class TicketRequestItem(
    val message: String,
)
