/*
 * Shows the VPN log on a TV debug screen. When the view is created, it copies the log buffer,
 * sorts the copy by log time with LogItemComparator, and builds one text block; each entry is a
 * formatted timestamp, a dash and the item's message, with a blank line between entries. The text
 * goes into the debug text view. A ScrollLogsToTopRunnable is then posted to the scroll view so
 * that it scrolls to the top after layout, and a ClearLogsClickListener is attached to the
 * clear-logs layout.
 */
package app.tv.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DebugInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        
        return inflater.inflate(R.layout.fragment_tv_debuginfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Sorting acts on this new list, not on the array that getlogbuffer returned.
        LinkedList<LogItem> logs = new LinkedList<LogItem>(ArraysKt.toList(VpnStatus.getlogbuffer()));
        StringBuilder stringBuilder = new StringBuilder();
        // Ascending by log time, so the last element is the newest.
        CollectionsKt.sortWith((List) logs, LogItemComparator.INSTANCE);

        // Newest entries first
        ListIterator listIterator = logs.listIterator(logs.size());
        // With sorted times [100, 200, 300], the iterator starts after index 2 and the loop reads
        // 300, then 200, then 100; previousIndex names the element about to be stepped over, and
        // the previous() call at the end moves the cursor back one, so the loop stops after index
        // 0.
        while (listIterator.hasPrevious()) {
            long timestamp = logs.get(listIterator.previousIndex()).getLogtime();
            
            // Locale.US keeps the month abbreviations in English whatever the device language; a
            // new formatter and Calendar are created for every entry.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, y hh:mm:ss", Locale.US);
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(timestamp);
            calendar.setTimeZone(TimeZone.getDefault());
            Date currentLocalTime = calendar.getTime();

            Intrinsics.checkExpressionValueIsNotNull(currentLocalTime, "calendar.time");
            stringBuilder.append(sdf.format(currentLocalTime));
            stringBuilder.append(" - ");
            // Each message is resolved against the fragment's context, so this must run while the
            // fragment is attached; requireContext throws otherwise.
            stringBuilder.append((Object) logs.get(listIterator.previousIndex()).getString(this.requireContext()));
            stringBuilder.append("\n\n");

            listIterator.previous();
        }

        ((CustomTextView) (this.getView() == null ? null : this.getView().findViewById(ViewIds.debugTextView))).setText(stringBuilder.toString());

        ((NestedScrollView) (this.getView() == null ? null : this.getView().findViewById(ViewIds.scrollView))).post(new ScrollLogsToTopRunnable(this));
        ((FrameLayout) (this.getView() == null ? null : this.getView().findViewById(ViewIds.clearLogsLayout))).setOnClickListener((View.OnClickListener) (new ClearLogsClickListener(this)));
    }
}
