/*
 * Wraps a result string around one non-null TicketResponseDataItem payload.
 */
package com.melnetec.vpn.model.response

data class TicketResponseItem(
    val result: String,
    val data: TicketResponseDataItem
)
