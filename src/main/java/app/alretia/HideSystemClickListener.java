/*
 * Makes a tap on the hide-system row select its radio button by unchecking the show option and
 * checking the hide option in the header view.
 */
package app.alretia;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class HideSystemClickListener implements View.OnClickListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;

    public HideSystemClickListener(SplitAppsAdapter.HeaderViewHolder headerViewHolder) {
        this.headerHolder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.showSystemRadioButton)).setChecked(false);
        ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.hideSystemRadioButton)).setChecked(true);
    }
}
