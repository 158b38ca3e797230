/*
 * Shows a list of Wi-Fi networks in one row layout, with a trusted or untrusted icon and the
 * network name. In editable mode, rows also show a trusted or untrusted label. Only untrusted
 * networks with a known SSID get an add button, wired to AddNetworkClickListener. When not
 * editable, every row gets a remove button wired to RemoveNetworkClickListener, which reads the
 * public listener through this adapter. A null network list counts as empty.
 */
package app.alretia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import com.melnetec.vpn.wifi.list.WifiNetworkItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WifiNetworkAdapter extends RecyclerView.Adapter {
    /**
     * Picks between the add-with-labels mode and the remove-only mode, and cannot change after
     * construction.
     */
    public final boolean editable;
    public final NetworkListener listener;
    /**
     * May be null, and is stored as given rather than copied, so changes to the caller's list
     * appear after a notify.
     */
    public List<WifiNetworkItem> networks;

    public interface NetworkListener {
        void onNetworkSelected(WifiNetworkItem wifiNetworkItem);
    }

    public static final class NetworkHolder extends RecyclerView.ViewHolder {
        public NetworkHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Only the listener is null-checked, so list may be null.
     */
    public WifiNetworkAdapter(List<WifiNetworkItem> list, boolean editable, NetworkListener networkListener) {
        Intrinsics.checkNotNullParameter(networkListener, "mOnNetworkListener");
        this.networks = list;
        this.editable = editable;
        this.listener = networkListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wifi_network, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(\n                R.layout.item_wifi_network, parent, false)");
        return new NetworkHolder(view);
    }

    @Override
    public int getItemCount() {
        List<WifiNetworkItem> list = this.networks;
        // A null list gives zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frameLayout;
        View.OnClickListener onClickListener;
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecyclerView.ViewHolder networkHolder = (NetworkHolder) holder;
        List<WifiNetworkItem> list = this.networks;
        WifiNetworkItem wifiNetworkItem = null;
        if (!(list == null)) {
            // getOrNull returns null for an out-of-range position. A stale position then binds
            // nothing instead of throwing, and the row keeps what the recycled holder showed.
            wifiNetworkItem = (WifiNetworkItem) kotlin.collections.CollectionsKt.getOrNull(list, position);
        }
        if (wifiNetworkItem != null) {
            // In editable mode, exactly one of the trusted and untrusted labels shows; otherwise
            // both are View.GONE.
            WifiNetworkItem wifiNetworkItem2 = wifiNetworkItem;
            ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.typeImageView)).setImageResource(wifiNetworkItem2.trusted ? R.drawable.ic_trusted_network : R.drawable.ic_untrusted_network);
            ((CustomTextView) networkHolder.itemView.findViewById(ViewIds.networkNameTextView)).setText(wifiNetworkItem2.networkName);
            ((CustomTextView) networkHolder.itemView.findViewById(ViewIds.trustedTextView)).setVisibility(this.editable && wifiNetworkItem2.trusted ? 0 : 8);
            ((CustomTextView) networkHolder.itemView.findViewById(ViewIds.untrustedTextView)).setVisibility(!this.editable ? 8 : !wifiNetworkItem2.trusted ? 0 : 8);
            if (this.editable) {
                // Trusted rows in editable mode get no button. The click listener is cleared so a
                // recycled holder does not keep an earlier row's click.
                if (wifiNetworkItem2.trusted) {
                    ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setVisibility(8);
                    ((FrameLayout) networkHolder.itemView.findViewById(ViewIds.addRemoveLayout)).setOnClickListener((View.OnClickListener) null);
                    return;
                }
                // The name is compared exactly, including case, against the literal placeholder.
                String wifiName = wifiNetworkItem2.networkName;
                Intrinsics.checkNotNullParameter(wifiName, "wifiName");
                // An unknown SSID cannot be added as a trusted network
                if (!(!Intrinsics.areEqual(wifiName, "<unknown ssid>"))) {
                    ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setVisibility(8);
                    ((FrameLayout) networkHolder.itemView.findViewById(ViewIds.addRemoveLayout)).setOnClickListener((View.OnClickListener) null);
                    return;
                }
                ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setImageResource(R.drawable.ic_add_network);
                ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setVisibility(0);
                frameLayout = (FrameLayout) networkHolder.itemView.findViewById(ViewIds.addRemoveLayout);
                // This add path is reached only by editable, untrusted rows with a known name.
                onClickListener = new AddNetworkClickListener(wifiNetworkItem, this);
            } else {
                ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setImageResource(R.drawable.ic_remove_network);
                ((AppCompatImageView) networkHolder.itemView.findViewById(ViewIds.addRemoveImageView)).setVisibility(0);
                frameLayout = (FrameLayout) networkHolder.itemView.findViewById(ViewIds.addRemoveLayout);
                // Non-editable mode offers removal on every row, whether trusted or not.
                onClickListener = new RemoveNetworkClickListener(wifiNetworkItem, this);
            }
            // Set only on the add and remove paths; the early returns above handle the rows with
            // no button.
            frameLayout.setOnClickListener(onClickListener);
        }
    }
}
