/*
 * Leanback card for the connection row. The constructor inflates layout_connection_card_view,
 * makes the card focusable for remote navigation and attaches ConnectionFocusListener with four
 * colors. setLocationState switches the card to its location view, hiding the connecting and
 * connection layouts and filling the flag, country and city from a LocationDataItem. Child views
 * are looked up by id on every call.
 */
package app.ui.cards.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;

import com.melnetec.v2.R;
import com.melnetec.vpn.model.response.LocationDataItem;
import com.melnetec.vpn.view.CustomTextView;

import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.internal.Ref;

public final class ConnectionCardView extends BaseCardView {

  public ConnectionCardView(Context context) {
    super(context);

    setFocusable(true);
    setFocusableInTouchMode(true);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_connection_card_view, this);

    // When Leanback's settings report outline clipping as disabled, the card's corner radius is
    // set to 0.
    if (androidx.leanback.system.Settings.getInstance(context).isOutlineClippingDisabled()) {
      ((CardView) findViewById(ViewIds.connectingCardView)).setRadius(0f);
    }

    // Each IntRef starts at 0 and is filled from a color resource. The same boxes go to the
    // listener, which reads them whenever focus changes.
    Ref.IntRef focusedImageColor = new Ref.IntRef();
    Ref.IntRef unfocusedImageColor = new Ref.IntRef();
    Ref.IntRef focusedTextColor = new Ref.IntRef();
    Ref.IntRef unfocusedTextColor = new Ref.IntRef();

    if (context != null) {
      focusedImageColor.element = ContextCompat.getColor(context, R.color.tvSettingFocusedImageColor);
    }
    if (context != null) {
      unfocusedImageColor.element = ContextCompat.getColor(context, R.color.tvSettingUnfocusedImageColor);
    }
    if (context != null) {
      focusedTextColor.element = ContextCompat.getColor(context, R.color.tvSettingFocusedTextColor);
    }
    if (context != null) {
      unfocusedTextColor.element = ContextCompat.getColor(context, R.color.tvSettingUnfocusedTextColor);
    }
    setOnFocusChangeListener(new ConnectionFocusListener(this, focusedImageColor, unfocusedImageColor, focusedTextColor, unfocusedTextColor));
  }

  /**
   * item and item.getCountry() must be non-null. The visibilities are switched first so that only
   * the location layout is shown.
   */
  public final void setLocationState(LocationDataItem item) {
    ((FrameLayout) findViewById(ViewIds.connectingLayout)).setVisibility(View.GONE);
    ((LinearLayout) findViewById(ViewIds.connectionLayout)).setVisibility(View.GONE);
    ((RelativeLayout) findViewById(ViewIds.locationLayout)).setVisibility(View.VISIBLE);
    ((AppCompatImageView) findViewById(ViewIds.flagImageView)).setImageResource(item.getImageResId());
    ((CustomTextView) findViewById(ViewIds.countryTextView)).setText(item.getCountry().getName());
    ((CustomTextView) findViewById(ViewIds.cityTextView)).setText(item.getName());
  }
}
