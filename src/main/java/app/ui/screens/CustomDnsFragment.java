/*
 * Lets the user turn custom DNS on and enter primary and secondary addresses, kept in AppPrefs as
 * a flag and two strings. onViewCreated wires the back control and the switch and limits both
 * fields with IpAddressFilter. loadDnsFields then fills the UI from prefs, and updateDnsVisibility
 * shows or hides the fields and writes the switch state back. When the screen is hidden,
 * saveDnsSettings checks and stores the fields before they are reloaded from prefs, so the user
 * sees the stored result.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ViewIds;
import app.callback.Listener;
import app.data.AppPrefs;
import app.di.AppComponent;

import com.melnetec.v2.R;
import com.melnetec.vpn.MyApplication;
import com.melnetec.vpn.view.CustomTextInputEditText;
import com.melnetec.vpn.view.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomDnsFragment extends BaseFragment {
   /**
    * Host context cast in onAttach; throws ClassCastException if the host does not implement
    * app.callback.Listener, and is null after onDetach.
    */
   public Listener listener;
   public AppPrefs mPrefs;
   public androidx.appcompat.app.AlertDialog mProgressDialog;
   public static final int NONE = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.mPrefs = ((AppComponent) MyApplication.Companion.getInstance().getComponent()).settings.get();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_custom_dns;
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      this.listener = (Listener)context;
   }

   @Override
   public void onDetach() {
      this.listener = null;
      super.onDetach();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      if (this.mProgressDialog != null) {
         Dialog dialog = this.mProgressDialog;
         if (dialog != null) {
            dialog.hide();
         }

         // Cleared before the switch is unchecked and before super saves state, so a second save
         // skips this block.
         this.mProgressDialog = null;
         ((SwitchCompat)this.getView().findViewById(ViewIds.customDnsSwitch)).setChecked(false);
      }

      super.onSaveInstanceState(outState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((CustomTextView) this.getView().findViewById(ViewIds.titleTextView)).setText(R.string.custom_dns_title);
      FrameLayout backLayout = (FrameLayout) this.getView().findViewById(ViewIds.backLayout);
      backLayout.setOnClickListener(new ResetClickListener(this));
      ((SwitchCompat) this.getView().findViewById(ViewIds.customDnsSwitch)).setOnCheckedChangeListener(new DnsToggleListener(this));
      // Both fields share one array holding the single IpAddressFilter instance.
      InputFilter[] filters = new InputFilter[]{IpAddressFilter.INSTANCE};
      ((CustomTextInputEditText) this.getView().findViewById(ViewIds.primaryEditText)).setFilters(filters);
      CustomTextInputEditText secondaryEditText = (CustomTextInputEditText) this.getView().findViewById(ViewIds.secondaryEditText);
      secondaryEditText.setFilters(filters);
      // Loading first means updateDnsVisibility reads, and writes back, the stored switch state.
      this.loadDnsFields();
      this.updateDnsVisibility();
   }

   @Override
   public void setVisible(boolean visible) {
      // Becoming visible reloads the fields only while the switch is on, but always updates
      // visibility and the stored flag. Hiding saves and then reloads, so the fields show the
      // normalised values.
      if (visible) {
         this.getPrefs();
         SwitchCompat dnsSwitch = (SwitchCompat) this.getView().findViewById(ViewIds.customDnsSwitch);
         if (dnsSwitch.isChecked()) {
            this.loadDnsFields();
         }

         this.updateDnsVisibility();
      } else {
         this.saveDnsSettings();
         this.loadDnsFields();
      }
   }

   public final AppPrefs getPrefs() {
      AppPrefs prefs = this.mPrefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
         throw null;
      }

      return prefs;
   }

   public final void loadDnsFields() {
      SwitchCompat dnsSwitch = (SwitchCompat) this.getView().findViewById(ViewIds.customDnsSwitch);
      this.getPrefs();
      // Reads the raw "isCustomDnsOn" key, defaulting to off when it is absent.
      dnsSwitch.setChecked(this.getPrefs().getPrefs().getBoolean("isCustomDnsOn", false));
      LinearLayout dnsLayout = (LinearLayout) this.getView().findViewById(ViewIds.customDnsLayout);
      this.getPrefs();
      // Always shown here; only updateDnsVisibility hides it.
      dnsLayout.setVisibility(0);
      CustomTextInputEditText editText = (CustomTextInputEditText) this.getView().findViewById(ViewIds.primaryEditText);
      String dns = this.getPrefs().getCustomPrimaryDns();
      String secondaryText = "";
      // Null stored addresses are shown as empty text, for both primary and secondary.
      if (dns == null) {
         dns = "";
      }

      editText.setText(dns);
      editText = (CustomTextInputEditText) this.getView().findViewById(ViewIds.secondaryEditText);
      dns = this.getPrefs().getCustomSecondaryDns();
      if (dns != null) {
         secondaryText = dns;
      }

      editText.setText(secondaryText);
   }

   /**
    * Visibility 0 is VISIBLE and 8 is GONE; every call also persists the switch state through
    * setCustomDnsOn.
    */
   public final void updateDnsVisibility() {
      boolean checked = ((SwitchCompat) this.getView().findViewById(ViewIds.customDnsSwitch)).isChecked();
      int visibility;
      if (checked) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ((LinearLayout)this.getView().findViewById(ViewIds.customDnsLayout)).setVisibility(visibility);
      this.getPrefs().setCustomDnsOn(checked);
   }

   public final void saveDnsSettings() {
      String primaryDns = String.valueOf(((CustomTextInputEditText)this.getView().findViewById(ViewIds.primaryEditText)).getText());
      String secondaryDns = String.valueOf(((CustomTextInputEditText)this.getView().findViewById(ViewIds.secondaryEditText)).getText());
      int invalid;
      if (Patterns.IP_ADDRESS.matcher(primaryDns).matches()) {
         if (!Patterns.IP_ADDRESS.matcher(secondaryDns).matches()) {
            secondaryDns = "";
         }

         invalid = 0;
      } else if (Patterns.IP_ADDRESS.matcher(secondaryDns).matches()) {
         invalid = 0;
         primaryDns = secondaryDns;
      } else {
         invalid = 1;
         secondaryDns = "";
         primaryDns = "";
      }

      AppPrefs prefs = this.getPrefs();
      prefs.getPrefs().setString("customPrimaryDns", primaryDns);
      prefs = this.getPrefs();
      prefs.getPrefs().setString("customSecondaryDns", secondaryDns);
      // Invalid input only turns custom DNS off; valid input never turns it on here.
      if (invalid != 0) {
         this.getPrefs().setCustomDnsOn(false);
      }
   }
}
