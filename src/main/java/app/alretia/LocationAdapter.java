/*
 * Feeds a RecyclerView one flat list that mixes header rows and location rows. getItemViewType
 * maps a HeaderItem to type 0 and anything else to 1, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Location rows are cast to ChooseLocationDataItem. Their
 * divider is hidden before a header or at the end of the list, and a click goes to a
 * LocationClickListener built from this adapter and the row position. New data arrives through the
 * public locations field, which starts empty.
 */
package app.alretia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.ChooseLocationDataItem;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;
import com.melnetec.vpn.wifi.list.HeaderItem;
import com.melnetec.vpn.wifi.list.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable. Whoever replaces it must notify the adapter, since this class never
     * does. Non-header entries must be ChooseLocationDataItem, or binding fails with a
     * ClassCastException.
     */
    public List<? extends ListItem> locations;
    /**
     * Required non-null by the constructor.
     */
    public final LocationListener onLocationListener;

    public interface LocationListener {
        void onLocationSelected(LocationDataItem locationDataItem);
    }

    /**
     * onBindViewHolder tells rows apart by this holder class, not by the view type number.
     */
    public static final class HeaderHolder extends BaseHolder {
        public HeaderHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public static final class ItemHolder extends BaseHolder {
        public ItemHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Common base, so onBindViewHolder can cast any holder this adapter creates.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public LocationAdapter(LocationListener locationListener) {
        Intrinsics.checkNotNullParameter(locationListener, "onLocationListener");
        this.onLocationListener = locationListener;
        // Starting empty lets getItemCount and getItemViewType work before any data is set.
        this.locations = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseHolder baseHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 0 comes from getItemViewType for HeaderItem entries. Every other value gets the
        // location-row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_location_header, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(\n                    R.layout.item_choose_location_header, parent, false)");
            baseHolder = new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_location, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(\n                    R.layout.item_choose_location, parent, false)");
            baseHolder = new ItemHolder(view);
        }
        return baseHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Entry order matters, because onBindViewHolder looks one entry ahead to decide the
        // divider.
        if (this.locations.get(position) instanceof HeaderItem) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomTextView customTextView;
        CustomTextView visibleTextView;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder returns only BaseHolder subclasses.
        RecyclerView.ViewHolder baseHolder = (BaseHolder) holder;
        if (baseHolder instanceof HeaderHolder) {
            // Header rows take their text from title, and depth is passed as a drawable resource
            // id.
            HeaderItem headerItem = (HeaderItem) this.locations.get(position);
            ((CustomTextView) baseHolder.itemView.findViewById(ViewIds.headerTextView)).setText(headerItem.title);
            ((AppCompatImageView) baseHolder.itemView.findViewById(ViewIds.headerImageView)).setImageResource(headerItem.depth);
            return;
        }
        // Short-circuiting skips the look-ahead for the last row, so position + 1 stays in range.
        // Example: with [header, A, B, header, C], A shows a divider while B and C do not.
        if (position == getItemCount() - 1 || (this.locations.get(position + 1) instanceof HeaderItem)) {
            baseHolder.itemView.findViewById(ViewIds.bottomLineView).setVisibility(8);
        } else {
            baseHolder.itemView.findViewById(ViewIds.bottomLineView).setVisibility(0);
        }
        // Any entry that is not a header is cast here, so another ListItem type would throw.
        ChooseLocationDataItem chooseLocationDataItem = (ChooseLocationDataItem) this.locations.get(position);
        LocationDataItem data = chooseLocationDataItem.getData();
        ((AppCompatImageView) baseHolder.itemView.findViewById(ViewIds.itemImageView)).setImageResource(data.getImageResId());
        ((FrameLayout) baseHolder.itemView.findViewById(ViewIds.itemLayout)).setOnClickListener(new LocationClickListener(this, position));
        // The visible text view gets the title, the other one is hidden
        if (chooseLocationDataItem.isSelected()) {
            ((AppCompatImageView) baseHolder.itemView.findViewById(ViewIds.currentImageView)).setVisibility(0);
            // Unselected rows set the marker to View.INVISIBLE (4) rather than GONE, so it keeps
            // its space and the text does not shift.
            visibleTextView = (CustomTextView) baseHolder.itemView.findViewById(ViewIds.selectedItemTextView);
            visibleTextView.setVisibility(0);
            customTextView = (CustomTextView) baseHolder.itemView.findViewById(ViewIds.itemTextView);
        } else {
            ((AppCompatImageView) baseHolder.itemView.findViewById(ViewIds.currentImageView)).setVisibility(4);
            visibleTextView = (CustomTextView) baseHolder.itemView.findViewById(ViewIds.itemTextView);
            visibleTextView.setVisibility(0);
            customTextView = (CustomTextView) baseHolder.itemView.findViewById(ViewIds.selectedItemTextView);
        }
        // Hides whichever text view was not chosen, since a recycled holder may still show it from
        // an earlier bind.
        customTextView.setVisibility(8);
        visibleTextView.setText(data.getTitleForBestLocation());
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }
}
