/*
 * On any click, checks the notAllowRadioButton in the held header row. The clicked view argument
 * is ignored, and the button is looked up again in the header's itemView on each click.
 */
package app.alretia;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class NotAllowClickListener implements View.OnClickListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;

    public NotAllowClickListener(SplitAppsAdapter.HeaderViewHolder headerViewHolder) {
        this.headerHolder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.notAllowRadioButton)).setChecked(true);
    }
}
