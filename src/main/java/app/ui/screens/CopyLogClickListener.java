/*
 * Puts the current log text on the clipboard as plain text labelled "log" and confirms with a
 * short toast.
 */
package app.ui.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melnetec.v2.R;

// Copies the shown VPN log to the clipboard
public final class CopyLogClickListener implements View.OnClickListener {
    public final DebugInfoFragment owner;
    /**
     * The builder is shared and read only at click time, so text appended after the listener was
     * made is copied too.
     */
    public final StringBuilder log;

    public CopyLogClickListener(DebugInfoFragment debugInfoFragment, StringBuilder log) {
        this.owner = debugInfoFragment;
        this.log = log;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's app context serves both the clipboard service and the toast.
        Context context = this.owner.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("log", this.log.toString()));
        Toast.makeText(context, R.string.debug_info_copied, Toast.LENGTH_SHORT).show();
    }
}
