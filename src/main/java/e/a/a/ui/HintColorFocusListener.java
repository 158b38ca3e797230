/*
 * Recolors the hint of the inner edit text of a LoginPassEditText when focus changes, using the
 * focused hint color while it has focus and the plain hint color otherwise.
 */
package e.a.a.ui;

import android.view.View;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomEditText;
import com.melnetec.vpn.view.LoginPassEditText;

public final class HintColorFocusListener implements View.OnFocusChangeListener {
    public final LoginPassEditText passEditText;

    public HintColorFocusListener(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view passed in is not used; the inner field is looked up by id inside the stored
        // LoginPassEditText on every focus change.
        LoginPassEditText passEditText = this.passEditText;
        ((CustomEditText) passEditText.findViewById(ViewIds.editText))
                .setHintTextColor(androidx.core.content.ContextCompat.getColor(passEditText.getContext(), hasFocus ? R.color.hintFocusedColor : R.color.hintColor));
    }
}
