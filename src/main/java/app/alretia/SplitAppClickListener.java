/*
 * Moves an app between the adapter's selected and other lists when its row is clicked, and keeps
 * the packageNames collection in step. It then notifies the RecyclerView and saves the package
 * names to preferences as a JSON array under "splitApps". isSelected, fixed at construction,
 * decides the direction of the move. Every click rewrites the whole stored array.
 */
package app.alretia;

import android.content.pm.ApplicationInfo;
import android.view.View;

import app.data.AppPrefs;

import java.util.List;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;

public final class SplitAppClickListener implements View.OnClickListener {
    public final boolean isSelected;
    public final ApplicationInfo item;
    public final SplitAppsAdapter.ItemViewHolder itemHolder;
    public final SplitAppsAdapter adapter;

    public SplitAppClickListener(boolean isSelected, SplitAppsAdapter splitAppsAdapter, ApplicationInfo applicationInfo, SplitAppsAdapter.ItemViewHolder itemViewHolder) {
        this.isSelected = isSelected;
        this.adapter = splitAppsAdapter;
        this.item = applicationInfo;
        this.itemHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.isSelected) {
            this.adapter.packageNames.remove(this.item.packageName);
            List<ApplicationInfo> selectedApps = this.adapter.selectedApps;
            if (selectedApps != null) {
                selectedApps.remove(this.item);
            }
            List<ApplicationInfo> otherApps = this.adapter.otherApps;
            if (otherApps != null) {
                otherApps.add(this.item);
            }
            // Computed after the removal. Example: with 3 apps still selected, the inserted
            // position is 4; a null list gives 1.
            int newPosition = (this.adapter.selectedApps == null ? 0 : this.adapter.selectedApps.size()) + 1;
            this.adapter.notifyItemRemoved(this.itemHolder.getAdapterPosition());
            this.adapter.notifyItemInserted(newPosition);
        } else {
            List<ApplicationInfo> otherApps2 = this.adapter.otherApps;
            if (otherApps2 != null) {
                otherApps2.remove(this.item);
            }
            List<ApplicationInfo> selectedApps2 = this.adapter.selectedApps;
            if (selectedApps2 != null) {
                selectedApps2.add(this.item);
            }
            this.adapter.packageNames.add(this.item.packageName);
            this.adapter.notifyItemRemoved(this.itemHolder.getAdapterPosition());
            // Computed after the add. Example: 3 selected apps gives position 3; a null list gives
            // 1.
            this.adapter.notifyItemInserted(this.adapter.selectedApps == null ? 1 : this.adapter.selectedApps.size());
        }
        // Each listener's isSelected is fixed when it is built, so all rows are rebound here after
        // a move.
        this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
        AppPrefs prefs = this.adapter.getPrefs();
        Iterable<String> set = this.adapter.packageNames;
        Intrinsics.checkNotNullParameter(set, "value");
        // Array order follows the iteration order of packageNames. An empty collection is saved as
        // "[]".
        JSONArray array = new JSONArray();
        for (String packageName : set) {
            array.put(packageName);
        }
        String json = array.toString();
        prefs.getPrefs().setString("splitApps", json);
    }
}
