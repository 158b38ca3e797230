/*
 * When the not-allow radio button becomes checked, the split-apps adapter switches to filter mode
 * 1. It shows the system-apps filter control, saves split type 1 to preferences and unchecks the
 * other two radio buttons. It refreshes the list and shows a toast when the service reports a
 * connection.
 */
package app.alretia;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;

import app.ids.ViewIds;

public final class NotAllowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SplitAppsAdapter.HeaderViewHolder headerHolder;
    public final SplitAppsAdapter owner;

    public NotAllowCheckedListener(SplitAppsAdapter self, SplitAppsAdapter.HeaderViewHolder headerHolder) {
        this.owner = self;
        this.headerHolder = headerHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SplitAppsAdapter self = this.owner;
        RecyclerView.ViewHolder headerHolder = this.headerHolder;
        // An uncheck event (z false) does nothing here.
        if (z) {
            // Nothing happens if mode 1 is already active, so re-checking causes no repeat save,
            // toast or refresh.
            if (self.filterMode != 1) {
                // The TV layout shows a LinearLayout container, and the mobile layout shows a
                // CardView. Visibility 0 is View.VISIBLE.
                if (self.isForTv) {
                    ((LinearLayout) headerHolder.itemView.findViewById(ViewIds.systemFilterContainer)).setVisibility(0);
                } else {
                    ((CardView) headerHolder.itemView.findViewById(ViewIds.mobileShowSystemCard)).setVisibility(0);
                }
                // The in-memory mode and the stored split type are both set to 1, so they stay in
                // step.
                self.filterMode = 1;
                self.getPrefs().setSplitType(1);

                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allAppsRadioButton)).setChecked(false);
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allowRadioButton)).setChecked(false);
                Context context = self.context;
                // The toast appears only while connected, so settings changes made while
                // disconnected give no notice.
                if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
                    Toast.makeText(context, R.string.settings_changes_will_apply, Toast.LENGTH_SHORT).show();
                }
                // Every row is rebound so that it reflects the new filter mode.
                self.notifyDataSetChanged();
            }
        }
    }
}
