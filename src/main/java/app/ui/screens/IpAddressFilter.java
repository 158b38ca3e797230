/*
 * Rebuilds the field text as it would read after the edit, then vetoes the edit by returning "" or
 * accepts it by returning null.
 */
package app.ui.screens;

import android.text.InputFilter;
import android.text.Spanned;

// Lets the DNS fields hold only what can still become an IPv4 address (digits and dots)
public final class IpAddressFilter implements InputFilter {
    public static final IpAddressFilter INSTANCE = new IpAddressFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Checks the shape of up to four dot-separated groups of 1 to 3 digits; "1..2" fails,
        // while an empty field passes.
        if (!result.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?$") && !result.isEmpty()) {
            return "";
        }
        for (String part : result.split("\\.")) {
            // Rejects any group above 255, so typing "6" after "25" is refused.
            if (!part.isEmpty() && Integer.parseInt(part) > 255) {
                return "";
            }
        }
        return null;
    }
}
