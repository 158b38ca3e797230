/*
 * A RecyclerView adapter for a location chooser; a single items list holds both header rows and
 * selectable location rows. getItemViewType maps each HeaderItem to type 0 and everything else to
 * 1. onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it in.
 * Location rows report clicks through ChooseLocationClickListener, which gets this adapter and the
 * row position. Callers replace items and must notify the adapter themselves.
 */
package app.wifi.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.melnetec.vpn.wifi.list.HeaderItem
import com.melnetec.vpn.wifi.list.ListItem
import com.melnetec.v2.R
import com.melnetec.vpn.model.response.ChooseLocationDataItem
import com.melnetec.vpn.model.response.LocationDataItem
import com.melnetec.vpn.view.CustomTextView
import java.util.Locale

class LocationListAdapter(val onLocationListener: OnLocationClickListener) :
    RecyclerView.Adapter<LocationListAdapter.BaseViewHolder>() {

    /**
     * Assigning a new list does not refresh the view by itself. getItemCount and the bind step
     * read this list directly, so callers must notify after each assignment.
     */
    @JvmField var items: List<ListItem> = emptyList()

    // when adding new type change this function
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is HeaderItem) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than 0 inflates a location row, so a new type lands in that branch
        // until it gets its own case here.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_choose_location_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tv_choose_location, parent, false)
                LocationViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The choice is made on the holder class. It matches the item only because both
                // come from getItemViewType at the same position.
                val headerItem = items[position] as HeaderItem
                // lower-cases the title, then capitalizes its first letter
                holder.itemView.findViewById<TextView>(ViewIds.headerTextView).text =
                    headerItem.title.lowercase(Locale.getDefault())
                        .replaceFirstChar {
                            // Titlecase is used only when it differs from uppercase, as for
                            // digraph letters such as ǆ. Otherwise the locale's uppercase applies,
                            // so "UNITED STATES" becomes "United states".
                            if (it.isLowerCase()) {
                                val titleChar = it.titlecaseChar()
                                if (titleChar != it.uppercaseChar()) titleChar.toString()
                                else it.toString().uppercase(Locale.getDefault())
                            } else {
                                it.toString()
                            }
                        }
            }
            else -> {
                // Every item that is not a header must be a ChooseLocationDataItem, or this cast
                // throws.
                val listItem = items[position] as ChooseLocationDataItem
                val data = listItem.data
                with(holder) {
                    itemView.findViewById<AppCompatImageView>(ViewIds.itemImageView)
                        .setImageResource(data.imageResId)
                    itemView.findViewById<FrameLayout>(ViewIds.itemLayout)
                        .setOnClickListener(
                            ChooseLocationClickListener(this@LocationListAdapter, position)
                        )
                    // isChecked is set on every bind, so a recycled row does not keep the previous
                    // item's selection.
                    itemView.findViewById<AppCompatRadioButton>(ViewIds.radioButton).isChecked =
                        listItem.isSelected
                    itemView.findViewById<CustomTextView>(ViewIds.countryTextView).text =
                        data.country.name
                    itemView.findViewById<CustomTextView>(ViewIds.cityTextView).text =
                        data.name
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView)

    class LocationViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Callback for a chosen location. It receives the LocationDataItem, not the list wrapper
     * around it.
     */
    interface OnLocationClickListener {
        fun onLocationSelected(item: LocationDataItem)
    }
}
