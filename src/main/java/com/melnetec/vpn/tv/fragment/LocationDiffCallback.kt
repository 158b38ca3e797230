/*
 * Tells Leanback adapters how to compare location items. A matching key means the same item, and a
 * matching title means there is nothing to redraw.
 */
package com.melnetec.vpn.tv.fragment

import androidx.leanback.widget.DiffCallback
import com.melnetec.vpn.model.response.LocationDataItem

class LocationDiffCallback : DiffCallback<LocationDataItem>() {
    override fun areItemsTheSame(
        oldItem: LocationDataItem,
        newItem: LocationDataItem
    ): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(
        oldItem: LocationDataItem,
        newItem: LocationDataItem
    ): Boolean {
        // Only the title is compared, so a change in any other field leaves the row drawn as it
        // is.
        return oldItem.title == newItem.title
    }
}
