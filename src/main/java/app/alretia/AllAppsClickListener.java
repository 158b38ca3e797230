/*
 * Clicking this view selects the "all apps" option by checking the all-apps radio button in the
 * split-apps header row. The header holder is captured when the listener is built.
 */
package app.alretia;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

public final class AllAppsClickListener implements View.OnClickListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;

    public AllAppsClickListener(SplitAppsAdapter.HeaderViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    @Override
    public final void onClick(View view) {
        // The radio button is looked up in the header's item view on each click, not cached.
        RecyclerView.ViewHolder headerHolder = this.headerHolder;
        ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allAppsRadioButton)).setChecked(true);
    }

}
