/*
 * Toggles whether the password in a LoginPassEditText is shown as plain text or masked. It also
 * swaps the eye icon to match and puts the cursor back at the end of the text.
 */
package e.a.a.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomEditText;
import com.melnetec.vpn.view.LoginPassEditText;

public final class PasswordVisibilityClickListener implements View.OnClickListener {
    public final LoginPassEditText passEditText;

    public PasswordVisibilityClickListener(LoginPassEditText passEditText) {
        this.passEditText = passEditText;
    }

    @Override
    public final void onClick(View view) {
        LoginPassEditText passEditText = this.passEditText;
        // An XOR with true flips the flag, and both the transformation and the icon below read the
        // new value.
        passEditText.passwordVisible ^= true;
        // A null transformation method shows the raw text, and a PasswordTransformationMethod
        // masks each character.
        int editText = ViewIds.editText;
        ((CustomEditText) passEditText.findViewById(editText))
                .setTransformationMethod(passEditText.passwordVisible ? null : new PasswordTransformationMethod());
        ((AppCompatImageView) passEditText.findViewById(ViewIds.showHidePassImageView))
                .setImageResource(passEditText.passwordVisible ? R.drawable.ic_password_showed : R.drawable.ic_password_hided);
        // keep the cursor at the end after switching the transformation
        ((CustomEditText) passEditText.findViewById(editText))
                .setSelection(((CustomEditText) passEditText.findViewById(editText)).length());
    }
}
