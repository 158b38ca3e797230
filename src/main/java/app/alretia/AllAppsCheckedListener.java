/*
 * Reacts to the all-apps choice in the split-apps header. When it is checked while the adapter is
 * in any filter mode other than 0, it switches both the adapter and the stored prefs to mode 0. It
 * also hides the system-app filter, unchecks the allow and disallow radio buttons and redraws the
 * list.
 */
package app.alretia;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AllAppsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;
    public final SplitAppsAdapter adapter;

    public AllAppsCheckedListener(SplitAppsAdapter splitAppsAdapter, SplitAppsAdapter.HeaderViewHolder headerViewHolder) {
        this.adapter = splitAppsAdapter;
        this.headerHolder = headerViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Skipped when the mode is already 0, so checking it again changes nothing and does
            // not rewrite the prefs.
            if (this.adapter.filterMode != 0) {
                // TV and mobile layouts keep the system filter in different views, so the right
                // one is hidden; 8 is View.GONE.
                if (this.adapter.isForTv) {
                    ((LinearLayout) this.headerHolder.itemView.findViewById(ViewIds.systemFilterContainer)).setVisibility(8);
                } else {
                    ((CardView) this.headerHolder.itemView.findViewById(ViewIds.mobileShowSystemCard)).setVisibility(8);
                }
                this.adapter.filterMode = 0;
                this.adapter.getPrefs().setSplitType(0);
                ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.notAllowRadioButton)).setChecked(false);
                ((AppCompatRadioButton) this.headerHolder.itemView.findViewById(ViewIds.allowRadioButton)).setChecked(false);
                Context context = this.adapter.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // The short toast is shown only while connected; otherwise the change is saved
                // without a message.
                if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                    Toast.makeText(context, R.string.settings_changes_will_apply, 0).show();
                }
                // Rebinds every row so they all show the new mode.
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
