/*
 * Shows a bundled HTML acknowledgements resource as formatted text with tappable links, and hands
 * the back control to DebugInfoBackListener. The host context must implement Listener, which is
 * held only while the fragment is attached.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import app.callback.Listener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class AcknowledgementFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public Listener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_acknowledgement;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so no reference to the old host is kept after detaching.
        listener = null;
        super.onDetach();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.backLayout).setOnClickListener(new DebugInfoBackListener(this));
        final CustomTextView customTextView = getView().findViewById(R.id.textView);
        final InputStream stream = getResources().openRawResource(R.raw.acknowledgement);
        // Decodes the raw resource as UTF-8 through an 8192-character buffer.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
        // read the whole text, closing the reader whether or not reading fails
        final String rawText;
        try {
            rawText = TextStreamsKt.readText(reader);
        } catch (Throwable t) {
            CloseableKt.closeFinally(reader, t);
            throw t;
        }
        // On success the reader is closed with no cause. The failure path above closes it with the
        // thrown error attached, then rethrows that error.
        CloseableKt.closeFinally(reader, null);
        final Spanned spanned;
        // Android N and later take an explicit mode, and compact mode separates block elements
        // with single line breaks. Older releases only offer the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(rawText, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(rawText);
        }
        customTextView.setText(spanned);
        // Without LinkMovementMethod, links in the HTML still render but do not respond to taps.
        getView().<CustomTextView>findViewById(R.id.textView).setMovementMethod(new LinkMovementMethod());
    }
}
