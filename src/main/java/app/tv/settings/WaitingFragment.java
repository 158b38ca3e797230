/*
 * Shows a waiting screen with a title and an optional description, chosen by string resource IDs.
 * The Factory stores the IDs in the argument bundle, and onCreate resolves them to strings.
 * onViewCreated puts the title in its text view, then either shows the description or hides its
 * view when empty. An ID of -1 means unset and leaves the matching text empty.
 */
package app.tv.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingFragment extends Fragment {
    /**
     * Shared factory instance passed to the static newInstance helpers.
     */
    public static final Factory companion = new Factory(null);
    /**
     * Stays empty unless a description ID other than -1 was given. An empty value hides the
     * description view.
     */
    public String description = "";
    public String title = "";

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Forwards the mask i3 unchanged, so bit 2 in it still replaces i2 with -1.
         */
        public static WaitingFragment newInstance(Factory factory, int i, int i2, int i3) {
            return newInstance$default(factory, i, i2, i3);
        }

        public static WaitingFragment newInstance$default(Factory factory, int i, int i2, int i3) {
            // Bit 2 of i3 marks the description as not given. For example, i3 = 2 turns any i2
            // into -1, while i3 = 0 keeps i2.
            if ((i3 & 2) != 0) {
                i2 = -1;
            }
            WaitingFragment waitingFragment = new WaitingFragment();
            Bundle bundle = new Bundle();
            // The title ID is stored even when it is -1, and onCreate then leaves title empty.
            bundle.putInt("ARG_TITLE", i);
            bundle.putInt("ARG_DESCRIPTION", i2);
            waitingFragment.setArguments(bundle);
            return waitingFragment;
        }
    }

    public static WaitingFragment newInstance(int titleResId) {
        // The 0 passed for the description is discarded by mask 2, so the description becomes -1
        // and only the title shows.
        return Factory.newInstance$default(companion, titleResId, 0, 2);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all setup must
     * travel in the arguments bundle.
     */
    public WaitingFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key also reads as -1, so an absent bundle entry behaves like an unset ID.
            int i = arguments.getInt("ARG_TITLE", -1);
            int i2 = arguments.getInt("ARG_DESCRIPTION", -1);
            if (i != -1) {
                String string = getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "getString(titleResId)");
                this.title = string;
            }
            if (i2 != -1) {
                String string2 = getString(i2);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(descriptionResId)");
                this.description = string2;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_tv_waiting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View titleRoot = getView();
        ((CustomTextView) (titleRoot == null ? null : titleRoot.findViewById(ViewIds.titleTextView))).setText(this.title);
        // An empty description, whether from -1 or an empty string resource, hides the view with
        // GONE so it takes no space. Otherwise the text is set and the view made VISIBLE.
        if (TextUtils.isEmpty(this.description)) {
            View hiddenRoot = getView();
            ((CustomTextView) (hiddenRoot == null ? null : hiddenRoot.findViewById(ViewIds.descriptionTextView))).setVisibility(8);
            return;
        }
        View textRoot = getView();
        ((CustomTextView) (textRoot == null ? null : textRoot.findViewById(ViewIds.descriptionTextView))).setText(this.description);
        View visibleRoot = getView();
        TextView textView = (CustomTextView) (visibleRoot == null ? null : visibleRoot.findViewById(ViewIds.descriptionTextView));
        textView.setVisibility(0);
    }
}
