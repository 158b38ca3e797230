/*
 * Switches the focus decoration of a Wi-Fi list row. On gaining focus, a row whose itemLayout tag
 * is true (set by the adapter when the row has a trust or untrust action) shows focusedLayout and
 * hides focusedView. A row with a false or missing tag shows focusedView instead. On losing focus,
 * both are hidden.
 */
package app.wifi.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final WifiNetworkAdapter.WifiNetworkViewHolder holder;

    public ItemFocusListener(WifiNetworkAdapter.WifiNetworkViewHolder wifiNetworkViewHolder) {
        this.holder = wifiNetworkViewHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        WifiNetworkAdapter.WifiNetworkViewHolder wifiNetworkViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(wifiNetworkViewHolder, "$viewHolder");
        if (hasFocus) {
            // The adapter attaches this listener to itemLayout itself, and findViewById also
            // matches the view it is called on, so this finds the focused view.
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(ViewIds.itemLayout);
            Object tag = itemLayout == null ? null : itemLayout.getTag();
            // A missing or false tag marks an item without an action
            if (tag == null || !((Boolean) tag).booleanValue()) {
                ((LinearLayout) wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedLayout)).setVisibility(8);
                // 0 is View.VISIBLE and 8 is View.GONE; the early return keeps the final line from
                // hiding focusedView again.
                wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedView).setVisibility(0);
                return;
            }
            ((LinearLayout) wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedLayout)).setVisibility(0);
        } else {
            ((LinearLayout) wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedLayout)).setVisibility(8);
        }
        // Reached both when an action row gains focus and when any row loses focus.
        wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedView).setVisibility(8);
    }
}
