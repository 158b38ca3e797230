package app.vpn.core;

import com.melnetec.v2.R;

// Attribute sets of the custom views
public final class Styleables {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int[] CustomProgressView = R.styleable.CustomProgressView;

    private Styleables() {
    }
}
