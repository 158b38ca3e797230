/*
 * Shows the split-apps row's focused layout while the row has focus, and sets it to View.GONE (8)
 * when focus leaves, so it takes no space.
 */
package app.alretia;

import android.view.View;
import android.widget.LinearLayout;

import app.ids.ViewIds;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final SplitAppsAdapter.ItemViewHolder viewHolder;

    public ItemFocusListener(SplitAppsAdapter.ItemViewHolder itemViewHolder) {
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ((LinearLayout) this.viewHolder.itemView.findViewById(ViewIds.focusedLayout)).setVisibility(hasFocus ? 0 : 8);
    }
}
