/*
 * Shows the VPN log buffer as text, newest entries first, each prefixed by a formatted timestamp,
 * and wires the back, copy and clear buttons. The StringBuilder that fills the log view is the
 * same one handed to CopyLogClickListener, so copying uses the text built here. onAttach casts the
 * attached Context to Listener and onDetach clears it.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnetec.v2.R;

import app.callback.Listener;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;

public class DebugInfoFragment extends BaseFragment {
    /**
     * Host context as Listener, set in onAttach and null after onDetach.
     */
    public Listener listener;
    public static final int DEFAULT_VALUE = 0;

    /** Creates a new instance of the DebugInfoFragment. */
    public DebugInfoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_info;
    }

    	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created before the click listeners so the copy listener shares the buffer that the loop
		// below fills in.
		StringBuilder builder = new StringBuilder();
		view.findViewById(R.id.backLayout).setOnClickListener(new CallbackClickListener(this));
		view.findViewById(R.id.copyLayout).setOnClickListener(new CopyLogClickListener(this, builder));
		view.findViewById(R.id.clearLogsCardView).setOnClickListener(new ClearLogClickListener(this));

		TextView logTextView = view.findViewById(R.id.logTextView);
		// The log array is copied into a LinkedList, so sorting reorders only this list and not
		// the array returned by VpnStatus.
		LinkedList<LogItem> logs = new LinkedList<>(Arrays.asList(VpnStatus.getlogbuffer()));
		Collections.sort(logs, LogItemTimeComparator.INSTANCE);

		// Newest entries first: walk the sorted list backwards
		for (int i = logs.size() - 1; i >= 0; i--) {
			long time = logs.get(i).logtime;
			// The pattern uses hh with no AM/PM marker, so times read on a 12-hour clock without a
			// morning or afternoon indication.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d, y hh:mm:ss", Locale.US);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			calendar.setTimeZone(TimeZone.getDefault());
			Date date = calendar.getTime();
			String formattedDate = sdf.format(date);
			// A blank line separates consecutive entries, because each one ends with two newlines.
			builder.append(formattedDate).append(" - ").append(logs.get(i).getString(getContext())).append("\n\n");
		}
		logTextView.setText(builder.toString());
	}


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}
