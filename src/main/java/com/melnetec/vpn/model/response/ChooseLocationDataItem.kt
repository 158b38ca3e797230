/*
 * Wraps one location with a selection flag so it can serve as a ListItem.
 */
package com.melnetec.vpn.model.response

import com.melnetec.vpn.wifi.list.ListItem

data class ChooseLocationDataItem(
    val data: LocationDataItem,
    val isSelected: Boolean
): ListItem()
