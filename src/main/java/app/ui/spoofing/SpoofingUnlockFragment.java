/*
 * Shows the unlock instructions page and wires two controls. One opens system settings through
 * OpenSettingsClickListener, and the other finishes the host activity through
 * UnlockCloseClickListener. The fragment holds no state of its own, and each listener keeps a
 * reference back to it.
 */
package app.ui.spoofing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomButton;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SpoofingUnlockFragment extends Fragment {
    public static final int flags;

    static {
        flags = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.page_spoofing_unlock, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // getView is already set because onViewCreated follows onCreateView. If the layout lacks
        // either id, the lookup returns null and the setter call throws.
        View rootView = this.getView();
        ((CustomButton) (rootView == null ? null : rootView.findViewById(ViewIds.openSettings)))
                .setOnClickListener(new OpenSettingsClickListener(this));
        View closeRootView = this.getView();
        ((FrameLayout) (closeRootView != null ? closeRootView.findViewById(ViewIds.closeLayout) : null))
                .setOnClickListener(new UnlockCloseClickListener(this));
    }
}
