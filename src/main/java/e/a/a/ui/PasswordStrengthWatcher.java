/*
 * Reacts to every text change in a LoginPassEditText by updating its validation views according to
 * the field's mode. Modes with ordinal 0 or 2 check the text as an email address; ordinal 3 checks
 * it as a password and rates it weak, average or strong. Any other mode changes nothing. Only
 * onTextChanged does work, so the views follow the text after each edit.
 */
package e.a.a.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.LoginPassEditText;

public final class PasswordStrengthWatcher implements TextWatcher {
    public final LoginPassEditText passEditText;

    public PasswordStrengthWatcher(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    /**
     * Left empty because all updates happen in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        LoginPassEditText passEditText = this.passEditText;
        // The text is converted to a String so it can be passed to the email matcher and the
        // LoginPassEditText helpers.
        String s = String.valueOf(charSequence);
        // The branches depend on the enum's declaration order, so reordering the mode constants
        // changes which check runs.
        int ordinal = passEditText.mode.ordinal();
        if (ordinal != 0 && ordinal != 2) {
            if (ordinal == 3) {
                // A password that isWeakPassword rejects only gets the invalid state, and the
                // strength rating below is skipped.
                if (passEditText.isWeakPassword(s)) {
                    passEditText.showInvalidState();
                } else {
                    ((LinearLayout) passEditText.findViewById(ViewIds.invalidPassLayout)).setVisibility(8);
                    ((FrameLayout) passEditText.findViewById(ViewIds.invalidLayout)).setVisibility(8);
                    // The rating layouts are all hidden first (8 is View.GONE, 0 is View.VISIBLE),
                    // so exactly one of them is shown again below.
                    int typeTextView = ViewIds.typeTextView;
                    ((CustomTextView) passEditText.findViewById(typeTextView)).setVisibility(0);
                    int weakLayout = ViewIds.weakLayout;
                    ((LinearLayout) passEditText.findViewById(weakLayout)).setVisibility(8);
                    int averageLayout = ViewIds.averageLayout;
                    ((LinearLayout) passEditText.findViewById(averageLayout)).setVisibility(8);
                    int validLayout = ViewIds.validLayout;
                    ((FrameLayout) passEditText.findViewById(validLayout)).setVisibility(8);
                    passEditText.hideTooltip();
                    // The length and the counts from countDigits and countSymbols are the only
                    // inputs to the rating.
                    int length = s.length();
                    int digitCount = LoginPassEditText.countDigits(s);
                    int symbolCount = LoginPassEditText.countSymbols(s);
                    TextView view;
                    int color;
                    // rate the password as weak, average or strong
                    if (length < 30 && digitCount < 3 && symbolCount < 3) {
                        // Reaching this point means the length is under 30 and there are at most 2
                        // digits and 2 symbols, so an average result comes from a length of 21 to
                        // 29 or from exactly 2 digits or 2 symbols.
                        if (length <= 20 && digitCount < 2 && symbolCount < 2) {
                            ((LinearLayout) passEditText.findViewById(weakLayout)).setVisibility(0);
                            ((CustomTextView) passEditText.findViewById(typeTextView)).setText(R.string.validation_weak);
                            view = (CustomTextView) passEditText.findViewById(typeTextView);
                            color = passEditText.weakColor;
                        } else {
                            ((LinearLayout) passEditText.findViewById(averageLayout)).setVisibility(0);
                            ((CustomTextView) passEditText.findViewById(typeTextView)).setText(R.string.validation_average);
                            view = (CustomTextView) passEditText.findViewById(typeTextView);
                            color = passEditText.averageColor;
                        }
                    } else {
                        ((FrameLayout) passEditText.findViewById(validLayout)).setVisibility(0);
                        ((CustomTextView) passEditText.findViewById(typeTextView)).setText(R.string.validation_strong);
                        view = (CustomTextView) passEditText.findViewById(typeTextView);
                        color = passEditText.validColor;
                    }
                    // The label text was set in the chosen branch, and its color is applied once
                    // here to match the rating.
                    view.setTextColor(color);
                }
            }
        } else {
            int hiddenLayout;
            // Uses Android's built-in email address pattern, which must match the whole text. A
            // match shows the valid layout and hides the invalid one; a non-match hides the valid
            // layout.
            if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                ((LinearLayout) passEditText.findViewById(ViewIds.validEmailLayout)).setVisibility(0);
                hiddenLayout = ViewIds.invalidEmailLayout;
            } else {
                hiddenLayout = ViewIds.validEmailLayout;
            }
            ((LinearLayout) passEditText.findViewById(hiddenLayout)).setVisibility(8);
        }
    }
}
