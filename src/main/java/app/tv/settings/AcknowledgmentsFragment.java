/*
 * Shows the acknowledgments text. The raw acknowledgement resource is read in full as UTF-8,
 * parsed from HTML into styled text, and set on the text view. A ScrollToTopRunnable is then
 * posted to the scroll view.
 */
package app.tv.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AcknowledgmentsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_tv_acknowledgment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        TextView textView = (CustomTextView) (view2 == null ? null : view2.findViewById(ViewIds.acknowledgmentTextView));
        // The stream is never closed directly; closing the BufferedReader wrapped around it below
        // closes it.
        InputStream openRawResource = getResources().openRawResource(R.raw.acknowledgement);
        Intrinsics.checkNotNullExpressionValue(openRawResource, "resources.openRawResource(\n                R.raw.acknowledgement)");
        Charset charset = Charsets.UTF_8;
        InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
        // An InputStreamReader is never a BufferedReader, so this always wraps it in an
        // 8192-character buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        // Read the whole resource, then close the reader (also when reading fails)
        String text;
        try {
            text = kotlin.io.TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally with the failure closes the reader and attaches any close error as
                // suppressed, so the read error is the one that propagates.
                kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
            }
        }
        // On success, closeFinally with null closes the reader normally, and a close error
        // propagates.
        kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
        Intrinsics.checkNotNullParameter(text, "text");
        Spanned fromHtml;
        String str2;
        // API 24 added the flags overload, where 63 is FROM_HTML_MODE_COMPACT. Older releases use
        // the one-argument parse.
        if (Build.VERSION.SDK_INT >= 24) {
            fromHtml = Html.fromHtml(text, 63);
            str2 = "{\n                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)\n\n            }";
        } else {
            fromHtml = Html.fromHtml(text);
            str2 = "{\n                Html.fromHtml(text)\n            }";
        }
        Intrinsics.checkNotNullExpressionValue(fromHtml, str2);
        textView.setText(fromHtml);
        // Posted so that it runs on the UI thread after the current view setup has finished.
        View view3 = getView();
        ((NestedScrollView) (view3 != null ? view3.findViewById(ViewIds.scrollView) : null)).post(new ScrollToTopRunnable(this));
    }
}
