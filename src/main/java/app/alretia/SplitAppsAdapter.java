/*
 * Drives a RecyclerView that shows a header row of split options followed by rows of installed
 * apps, each with an add or remove button. The constructor seeds the package name set from the
 * selected apps, reads the filter mode from prefs and then calls updateList, which merges in or
 * strips out system apps and refreshes the view. getItemCount and onBindViewHolder share one
 * layout: position 0 is the header, then come selectedApps, then otherApps, and mode 0 shows the
 * header alone. Header listeners such as AllowCheckedListener write filterMode and prefs and then
 * ask this adapter to refresh.
 */
package app.alretia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.data.AppPrefs;
import app.data.BitmapDrawableCache;
import app.data.VpnSettingsClickListener;
import app.di.AppComponent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SplitAppsAdapter extends RecyclerView.Adapter<SplitAppsAdapter.BaseViewHolder> {
    public final Context context;
    public final boolean isForTv;
    /**
     * Apps not chosen yet, listed after the selected ones with an add icon. updateList inserts
     * into and removes from it, so it must be mutable. Every use in this class treats null as
     * empty.
     */
    public final List<ApplicationInfo> otherApps;
    public final PackageManager packageManager;
    public final SpannableString localNetworkDescription;
    public final List<ApplicationInfo> systemApps;
    /**
     * Apps already chosen, shown right after the header with a remove icon. Null is treated as an
     * empty list everywhere in this class.
     */
    public final List<ApplicationInfo> selectedApps;
    /**
     * Package names of the apps that were selected at construction. updateList matches system apps
     * against these names rather than against the ApplicationInfo objects.
     */
    public final HashSet<String> packageNames;
    /**
     * Filled in the constructor from the app component. getPrefs throws if it is null.
     */
    public AppPrefs mPrefs;
    /**
     * Split type from prefs. The values 0, 1 and 2 match the all-apps, not-allow and allow radio
     * buttons, and 0 hides every app row.
     */
    public int filterMode;

    public SplitAppsAdapter(Context mContext, List<ApplicationInfo> selectedApps, List<ApplicationInfo> otherApps,
            List<ApplicationInfo> systemApps, PackageManager packageManager, boolean isForTv) {
        this.context = mContext;
        this.selectedApps = selectedApps;
        this.otherApps = otherApps;
        this.systemApps = systemApps;
        this.packageManager = packageManager;
        this.isForTv = isForTv;
        // Built once and reused for the last row, so the spans set below are shared by every bind.
        this.localNetworkDescription = new SpannableString(mContext.getString(R.string.privacy_local_network_description));
        this.packageNames = new HashSet<>();

        this.mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();

        // Seeds packageNames before updateList runs, because updateList uses the set to sort the
        // system apps.
        if (selectedApps != null) {
            for (ApplicationInfo applicationInfo : selectedApps) {
                packageNames.add(applicationInfo.packageName);
            }
        }
        // The mode is read before updateList so that its refresh at the end sees the right item
        // count.
        filterMode = getPrefs().getSplitType();

        // The linked part of the description opens the VPN settings dialog
        localNetworkDescription.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog's settings button is handled by VpnSettingsClickListener, and cancel
                // only closes the dialog because it has no listener.
                Context context = SplitAppsAdapter.this.context;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.privacy_vpn_on_dialog_title);
                builder.setMessage(R.string.privacy_vpn_on_dialog_description);
                builder.setPositiveButton(R.string.dialog_settings, new VpnSettingsClickListener(context));
                builder.setNegativeButton(R.string.dialog_cancel, null);
                builder.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in invalidColor instead of the default link colour.
                ds.setColor(ContextCompat.getColor(SplitAppsAdapter.this.context, R.color.invalidColor));
            }
        }, 48, 64, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds the same range as the link, characters 48 to 63. The string resource must be at
        // least 64 characters long or setSpan throws.
        localNetworkDescription.setSpan(new StyleSpan(Typeface.BOLD), 48, 64, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs last, after every field it reads has been set, and it also triggers the first
        // refresh.
        updateList(getPrefs().isShowSystemApps());
    }

    /**
     * Adds system apps to the lists when z is true and strips them out when it is false, then
     * refreshes. Example: with system apps A and B and only B's package in packageNames, B goes
     * into selectedApps (unless it is already there) and A goes to the front of otherApps.
     */
    public final void updateList(boolean z) {
        if (z) {
            // Selected system apps go to the selected list, the rest to the top of the other apps
            List<ApplicationInfo> list = systemApps;
            if (list != null) {
                for (ApplicationInfo applicationInfo : list) {
                    if (packageNames.contains(applicationInfo.packageName)) {
                        List<ApplicationInfo> list3 = selectedApps;
                        // Skips apps already present, so a repeated updateList(true) does not add
                        // the same selected app twice.
                        if (!(list3 != null && list3.contains(applicationInfo))) {
                            List<ApplicationInfo> list2 = selectedApps;
                            if (list2 == null) {
                                continue;
                            } else {
                                list2.add(applicationInfo);
                            }
                        }
                    }
                }
                // Filters a copy, leaving systemApps itself untouched, and drops the apps that
                // were just routed to selectedApps.
                ArrayList<ApplicationInfo> arrayList = new ArrayList<>(list);
                CollectionsKt.removeAll(arrayList, info -> packageNames.contains(info.packageName));
                List<ApplicationInfo> list2 = otherApps;
                if (list2 != null) {
                    // Index 0 places the unselected system apps ahead of the apps already in the
                    // list.
                    list2.addAll(0, arrayList);
                }
            }
        } else {
            // Drop the system apps from both lists
            List<ApplicationInfo> list2 = otherApps;
            if (list2 != null) {
                // Removes by membership in systemApps, so both lists lose every system app,
                // selected or not.
                CollectionsKt.removeAll(list2, info -> systemApps != null && systemApps.contains(info));
            }
            List<ApplicationInfo> list3 = selectedApps;
            if (list3 != null) {
                CollectionsKt.removeAll(list3, info -> systemApps != null && systemApps.contains(info));
            }
        }

        Context myContext = this.context;
        String MODEL = Build.MODEL;
        // Amazon Fire TV devices get a range change instead of a full refresh
        if (MODEL.startsWith("AFT") || myContext.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            // The range runs from the header through the item count after the lists have changed.
            notifyItemRangeChanged(0, getItemCount());
            return;
        }
        // Elsewhere a full refresh is used, since rows may have been added or removed anywhere in
        // both lists.
        notifyDataSetChanged();
    }

    // Position 0 is the header with the split options; then the selected apps, then the other apps
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Stays true for rows in the selected block and is cleared once the position falls past
        // it.
        boolean isSelected = true;
        if (position == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            TextView selectedTextView = (TextView) headerHolder.itemView.findViewById(ViewIds.selectedTextView);
            Collection<ApplicationInfo> selected = selectedApps;
            // The label shows only when at least one app is selected and the mode is not 0; 0 and
            // 8 are View.VISIBLE and View.GONE.
            selectedTextView.setVisibility(selected != null && !selected.isEmpty() && filterMode != 0 ? 0 : 8);
            // Each mode radio button is checked only when filterMode equals its own value.
            int mode = filterMode;
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allAppsRadioButton)).setChecked(mode == 0);
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.notAllowRadioButton)).setChecked(mode == 1);
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allowRadioButton)).setChecked(mode == 2);
            // Placeholder listeners keep the real ones from firing while the state is restored
            if (isForTv) {
                ((LinearLayout) headerHolder.itemView.findViewById(ViewIds.systemFilterContainer)).setVisibility(mode != 0 ? 0 : 8);
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.showSystemRadioButton))
                        .setOnCheckedChangeListener(NoOpCheckedListener.INSTANCE);
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.showSystemRadioButton))
                        .setChecked(getPrefs().isShowSystemApps());
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.hideSystemRadioButton))
                        .setOnCheckedChangeListener(NoOpRadioListener.INSTANCE);
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.hideSystemRadioButton))
                        .setChecked(!getPrefs().isShowSystemApps());
            } else {
                ((CardView) headerHolder.itemView.findViewById(ViewIds.mobileShowSystemCard)).setVisibility(mode != 0 ? 0 : 8);
                ((SwitchCompat) headerHolder.itemView.findViewById(ViewIds.mobileShowSystemAppsSwitch))
                        .setOnCheckedChangeListener(NoOpSwitchListener.INSTANCE);
                ((SwitchCompat) headerHolder.itemView.findViewById(ViewIds.mobileShowSystemAppsSwitch))
                        .setChecked(getPrefs().isShowSystemApps());
            }
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allAppsRadioButton))
                    .setOnCheckedChangeListener(new AllAppsCheckedListener(this, headerHolder));
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.notAllowRadioButton))
                    .setOnCheckedChangeListener(new NotAllowCheckedListener(this, headerHolder));
            ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.allowRadioButton))
                    .setOnCheckedChangeListener(new AllowCheckedListener(this, headerHolder));
            // TV has two radio buttons for showing system apps while mobile has one switch, so
            // each gets its own listener type.
            if (isForTv) {
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.showSystemRadioButton))
                        .setOnCheckedChangeListener(new ShowSystemCheckedListener(this));
                ((AppCompatRadioButton) headerHolder.itemView.findViewById(ViewIds.hideSystemRadioButton))
                        .setOnCheckedChangeListener(new HideSystemCheckedListener(this));
            } else {
                ((SwitchCompat) headerHolder.itemView.findViewById(ViewIds.mobileShowSystemAppsSwitch))
                        .setOnCheckedChangeListener(new ShowSystemAppsSwitchListener(this));
            }
            ((FrameLayout) headerHolder.itemView.findViewById(ViewIds.allAppsLayout))
                    .setOnClickListener(new AllAppsClickListener(headerHolder));
            ((FrameLayout) headerHolder.itemView.findViewById(ViewIds.notAllowLayout))
                    .setOnClickListener(new NotAllowClickListener(headerHolder));
            ((FrameLayout) headerHolder.itemView.findViewById(ViewIds.allowLayout))
                    .setOnClickListener(new AllowClickListener(headerHolder));
            // Only TV gets tap listeners on the show and hide rows, and each checks its own radio
            // button.
            if (isForTv) {
                ((FrameLayout) headerHolder.itemView.findViewById(ViewIds.showSystemLayout))
                        .setOnClickListener(new ShowSystemClickListener(headerHolder));
                ((FrameLayout) headerHolder.itemView.findViewById(ViewIds.hideSystemLayout))
                        .setOnClickListener(new HideSystemClickListener(headerHolder));
            }
        } else {
            // App row: the position selects the backing list and the index within it.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            View lineView = itemHolder.itemView.findViewById(ViewIds.lineView);
            if (lineView != null) {
                // The divider is hidden under the last row only; like the other optional views it
                // is looked up with a null check.
                lineView.setVisibility(position == getItemCount() - 1 ? 8 : 0);
            }
            // Only the last row carries the bottom section with the local network description.
            // Rows are recycled, so every other row must hide it again.
            if (position == getItemCount() - 1) {
                LinearLayout bottomView = (LinearLayout) itemHolder.itemView.findViewById(ViewIds.bottomView);
                if (bottomView != null) {
                    bottomView.setVisibility(0);
                }
                TextView descriptionView = (CustomTextView) itemHolder.itemView.findViewById(ViewIds.localNetworkDescriptionTextView);
                if (descriptionView != null) {
                    descriptionView.setText(localNetworkDescription);
                }
                TextView descriptionLinkView = (CustomTextView) itemHolder.itemView.findViewById(ViewIds.localNetworkDescriptionTextView);
                // LinkMovementMethod lets a tap reach the ClickableSpan set in the constructor.
                if (descriptionLinkView != null) {
                    descriptionLinkView.setMovementMethod(new LinkMovementMethod());
                }
            } else {
                LinearLayout bottomView = (LinearLayout) itemHolder.itemView.findViewById(ViewIds.bottomView);
                if (bottomView != null) {
                    bottomView.setVisibility(8);
                }
            }
            List<ApplicationInfo> list = selectedApps;
            int selectedCount;
            // A null selected list counts as zero, so every app row then indexes otherApps.
            if (list == null) {
                selectedCount = 0;
            } else {
                selectedCount = list.size();
            }
            ApplicationInfo item = null;
            int selectedIndex;
            // Positions 1 to selectedCount map to selectedApps at position - 1. For example, with
            // 3 selected apps position 2 shows selectedApps[1].
            if (selectedCount > 0 && (selectedIndex = position - 1) < selectedCount) {
                List<ApplicationInfo> list2 = selectedApps;
                if (list2 != null) {
                    item = list2.get(selectedIndex);
                }
                ((CustomTextView) itemHolder.itemView.findViewById(ViewIds.allAppsTextView)).setVisibility(8);
            } else {
                // Later positions skip the header and the selected block. With 3 selected apps,
                // position 4 gives otherIndex 0, the first other app, and only that row shows the
                // all-apps label. With none selected, both branches give position - 1.
                int otherIndex = (selectedCount > 0 ? position - selectedCount : position) - 1;
                ((CustomTextView) itemHolder.itemView.findViewById(ViewIds.allAppsTextView)).setVisibility(otherIndex == 0 ? 0 : 8);
                List<ApplicationInfo> list2 = otherApps;
                if (list2 != null) {
                    item = list2.get(otherIndex);
                }
                // Apps outside the selected block get the add icon and an add action.
                isSelected = false;
            }
            // item stays null only when the backing list is null, and the recycled row's views are
            // then left as they were.
            if (item != null) {
                ((AppCompatImageView) itemHolder.itemView.findViewById(ViewIds.addRemoveImageView))
                        .setImageResource(isSelected ? R.drawable.ic_remove_network : R.drawable.ic_add_network);
                ((FrameLayout) itemHolder.itemView.findViewById(ViewIds.addRemoveLayout))
                        .setOnClickListener(new SplitAppClickListener(isSelected, this, item, itemHolder));
                // Icons are cached by package name in a shared LruCache, so loadIcon runs only on
                // a miss, and later binds of the same app reuse the drawable.
                LruCache<String, Drawable> cache = BitmapDrawableCache.defaultCache;
                Drawable drawable = cache.get(item.packageName);
                if (drawable == null) {
                    drawable = item.loadIcon(packageManager);
                    cache.put(item.packageName, drawable);
                }
                ((AppCompatImageView) itemHolder.itemView.findViewById(ViewIds.iconImageView)).setImageDrawable(drawable);
                PackageManager manager = packageManager;
                // The name is set only when a PackageManager was supplied.
                if (manager != null) {
                    ((CustomTextView) itemHolder.itemView.findViewById(ViewIds.appNameTextView)).setText(item.loadLabel(manager));
                }
                // TV rows also have a focused-state text and icon, which follow the same add or
                // remove choice.
                if (isForTv) {
                    ((TextView) holder.itemView.findViewById(ViewIds.focusedTextView))
                            .setText(isSelected ? R.string.remove : R.string.add);
                    ((AppCompatImageView) itemHolder.itemView.findViewById(ViewIds.actionFocusedImageView))
                            .setImageResource(isSelected ? R.drawable.ic_remove_network : R.drawable.ic_add_network);
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder;
        // View type 0 is the header, since getItemViewType returns 0 only for position 0.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(isForTv
                    ? R.layout.item_tv_split_header : R.layout.item_split_header, viewGroup, false);
            baseViewHolder = new HeaderViewHolder(inflate);
        } else {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(isForTv
                    ? R.layout.item_tv_split : R.layout.item_split, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(inflate2);
            // On TV the add/remove area gets its focus listener once, when the holder is created,
            // because the listener does not depend on position.
            if (isForTv) {
                ((FrameLayout) itemViewHolder.itemView.findViewById(ViewIds.addRemoveLayout)).setOnFocusChangeListener(new
                        ItemFocusListener(itemViewHolder));
            }
            baseViewHolder = itemViewHolder;
        }
        return baseViewHolder;
    }

    /**
     * Returns mPrefs, or throws Kotlin's UninitializedPropertyAccessException naming the field.
     * The throw null is never reached, because that call always throws.
     */
    public final AppPrefs getPrefs() {
        AppPrefs appPrefs = mPrefs;
        if (appPrefs != null) {
            return appPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
        throw null;
    }

    @Override
    public int getItemCount() {
        // Mode 0 lists no apps, so only the header counts. Otherwise, for example, 2 selected and
        // 5 other apps give 8 rows, the extra one being the header.
        if (filterMode == 0) {
            return 1;
        }
        List<ApplicationInfo> list = selectedApps;
        int size = list == null ? 0 : list.size();
        List<ApplicationInfo> list2 = otherApps;
        return size + (list2 != null ? list2.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Only position 0 is type 0, which onCreateViewHolder inflates as the header; every other
        // position is an app row.
        return i == 0 ? 0 : 1;
    }

    /**
     * A common parent, so that the adapter's single type parameter covers both rows. The
     * subclasses only mark which layout a holder was inflated with.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
