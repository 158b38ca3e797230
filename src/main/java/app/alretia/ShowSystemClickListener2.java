package app.alretia;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;

public final class ShowSystemClickListener2 implements View.OnClickListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;

    public ShowSystemClickListener2(SplitAppsAdapter.HeaderViewHolder headerViewHolder) {
        this.headerHolder = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.showSystemRadioButton)).setChecked(false);
        ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.hideSystemRadioButton)).setChecked(true);
    }
}
