/*
 * Holds a single ticketId string, carried as the data of TicketResponseItem.
 */
package com.melnetec.vpn.model.response

data class TicketResponseDataItem(
    val ticketId: String
)
