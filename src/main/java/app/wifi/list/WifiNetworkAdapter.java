/*
 * Lists Wi-Fi networks in a RecyclerView and, for each row, sets up a trust or untrust action.
 * onCreateViewHolder inflates a row and gives its itemLayout a focus listener once.
 * onBindViewHolder then sets that layout's tag, action icons, focused caption and click handler
 * for each item. In trust mode, only untrusted networks with a known name get an "add" action that
 * calls TrustClickListener. The other rows have their tag set to false and their action removed.
 * Outside trust mode, every row gets a "remove" action that calls UntrustClickListener. Both click
 * handlers report back through the single OnNetworkClickListener.
 */
package app.wifi.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import com.melnetec.v2.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WifiNetworkAdapter extends RecyclerView.Adapter {

    /**
     * Holds no view references; each bind looks up the row's children by id through itemView.
     */
    public static final class WifiNetworkViewHolder extends RecyclerView.ViewHolder {
        public WifiNetworkViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Receives the clicked item and its adapter position from the trust and untrust click
     * handlers.
     */
    public interface OnNetworkClickListener {
        void onNetworkClick(WifiNetworkItem item, int position);
    }

    /**
     * May be null, in which case the list shows no rows; it is public and reassignable, so callers
     * can swap lists.
     */
    public List<WifiNetworkItem> networks;
    public final OnNetworkClickListener listener;
    /**
     * Chooses between offering "trust" on untrusted networks (true) and "untrust" on every network
     * (false).
     */
    public final boolean trustMode;

    public WifiNetworkAdapter(List<WifiNetworkItem> items, boolean trustMode, OnNetworkClickListener onNetworkClickListener) {
        Intrinsics.checkNotNullParameter(onNetworkClickListener, "mOnNetworkListener");
        this.networks = items;
        this.trustMode = trustMode;
        this.listener = onNetworkClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        List<WifiNetworkItem> list = this.networks;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WifiNetworkViewHolder wifiNetworkViewHolder = (WifiNetworkViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(wifiNetworkViewHolder, "holder");
        List<WifiNetworkItem> list = this.networks;
        // getOrNull gives null for an index outside the list, so a stale position leaves the row
        // unchanged instead of throwing.
        WifiNetworkItem wifiNetworkItem = list == null ? null : CollectionsKt.getOrNull(list, position);
        if (wifiNetworkItem != null) {
            AppCompatImageView appCompatImageView = wifiNetworkViewHolder.itemView.findViewById(ViewIds.typeImageView);
            // The type icon always follows the trusted flag, in both modes.
            boolean z = wifiNetworkItem.trusted;
            appCompatImageView.setImageResource(z ? R.drawable.ic_trusted_network : R.drawable.ic_untrusted_network);
            TextView textView = wifiNetworkViewHolder.itemView.findViewById(ViewIds.wifiNameTextView);
            textView.setText(wifiNetworkItem.networkName);
            // Example: with trustMode on, an untrusted item named "Home" gets tag true, the add
            // icons, the trust caption and a TrustClickListener. A trusted item, or one named
            // "<unknown ssid>", goes to the fallback below.
            if (this.trustMode) {
                if (!wifiNetworkItem.trusted) {
                    String str = wifiNetworkItem.networkName;
                    Intrinsics.checkNotNullParameter(str, "wifiName");
                    // Android reports "<unknown ssid>" when a network name is not available, so
                    // such rows get no trust action.
                    if (!Intrinsics.areEqual(str, "<unknown ssid>")) {
                        View view = wifiNetworkViewHolder.itemView;
                        int itemLayoutId = ViewIds.itemLayout;
                        ((RelativeLayout) view.findViewById(itemLayoutId)).setTag(true);
                        View view2 = wifiNetworkViewHolder.itemView;
                        int actionImageViewId = ViewIds.actionImageView;
                        AppCompatImageView appCompatImageView2 = view2.findViewById(actionImageViewId);
                        appCompatImageView2.setImageResource(R.drawable.ic_add_network);
                        ((AppCompatImageView) wifiNetworkViewHolder.itemView.findViewById(ViewIds.actionFocusableImageView)).setImageResource(R.drawable.ic_add_network);
                        ((TextView) wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedTextView)).setText(R.string.tv_settings_auto_connect_trust);
                        ((AppCompatImageView) wifiNetworkViewHolder.itemView.findViewById(actionImageViewId)).setVisibility(0);
                        ((RelativeLayout) wifiNetworkViewHolder.itemView.findViewById(itemLayoutId)).setOnClickListener(new TrustClickListener(wifiNetworkItem, this, wifiNetworkViewHolder));
                        // Returning here skips both the fallback and the untrust setup below.
                        return;
                    }
                }
                ((RelativeLayout) wifiNetworkViewHolder.itemView.findViewById(ViewIds.itemLayout)).setTag(false);
                ((AppCompatImageView) wifiNetworkViewHolder.itemView.findViewById(ViewIds.actionImageView)).setVisibility(8);
                ((RelativeLayout) wifiNetworkViewHolder.itemView.findViewById(ViewIds.itemLayout)).setOnClickListener(null);
                // The fallback resets the tag, icon visibility and click handler, because a
                // recycled holder may still carry another row's action; the false tag also makes
                // ItemFocusListener show focusedView.
                return;
            }
            // Outside trust mode, every item gets the remove action, whatever its trusted flag.
            View view3 = wifiNetworkViewHolder.itemView;
            int itemLayoutId = ViewIds.itemLayout;
            ((RelativeLayout) view3.findViewById(itemLayoutId)).setTag(true);
            View view4 = wifiNetworkViewHolder.itemView;
            int actionImageViewId = ViewIds.actionImageView;
            AppCompatImageView appCompatImageView3 = view4.findViewById(actionImageViewId);
            appCompatImageView3.setImageResource(R.drawable.ic_remove_network);
            ((AppCompatImageView) wifiNetworkViewHolder.itemView.findViewById(ViewIds.actionFocusableImageView)).setImageResource(R.drawable.ic_remove_network);
            ((TextView) wifiNetworkViewHolder.itemView.findViewById(ViewIds.focusedTextView)).setText(R.string.tv_settings_auto_connect_untrust);
            ((AppCompatImageView) wifiNetworkViewHolder.itemView.findViewById(actionImageViewId)).setVisibility(0);
            ((RelativeLayout) wifiNetworkViewHolder.itemView.findViewById(itemLayoutId)).setOnClickListener(new UntrustClickListener(wifiNetworkItem, this, wifiNetworkViewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_wifi_network, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inflate(\n                R.layout.item_tv_wifi_network, parent, false)");
        // The focus listener is attached only once per holder and reused across binds; it reads
        // the tag that each bind sets on itemLayout.
        WifiNetworkViewHolder viewHolder = new WifiNetworkViewHolder(inflate);
        ((RelativeLayout) viewHolder.itemView.findViewById(ViewIds.itemLayout)).setOnFocusChangeListener(new ItemFocusListener(viewHolder));
        return viewHolder;
    }
}
