package app.main.core;

import com.melnetec.v2.R;

// Attribute set of the login/password field
public final class StyleIds {
    public static final int[] LoginPassEditText = R.styleable.LoginPassEditText;

    private StyleIds() {
    }
}
