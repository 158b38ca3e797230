package app.ui.screens;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import m.r.c.Intrinsics;

public final class DnsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomDnsFragment owner;

    public DnsToggleListener(CustomDnsFragment customDnsFragment) {
        this.owner = customDnsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CustomDnsFragment customDnsFragment = this.owner;
        int i = CustomDnsFragment.NONE;
        Intrinsics.e(customDnsFragment, "this$0");
        if (isChecked && customDnsFragment.getPrefs().isBlockerEnabled()) {
            e.g.a.d.w.b builder = new e.g.a.d.w.b(customDnsFragment.requireContext());
            builder.i(R.string.custom_dns_we_block_check_title);
            builder.k(R.string.dialog_ok, new DnsConfirmDialogListener(customDnsFragment));
            builder.j(R.string.dialog_cancel, new CustomDnsCancelListener(customDnsFragment));
            builder.a_4.k = new DnsCancelDialogListener(customDnsFragment);
            customDnsFragment.progressDialog = builder.h();
        } else {
            customDnsFragment.updateDnsVisibility();
        }
        Context appContext = customDnsFragment.getAppContext();
        Intrinsics.e(appContext, "context");
        if (MyApplication.Companion.getInstance().getMStatusHelper().isConnected()) {
            Toast.makeText(appContext, R.string.settings_changes_will_apply, 0).show();
        }
    }
}
