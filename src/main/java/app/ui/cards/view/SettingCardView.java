/*
 * Leanback card showing one settings entry. The constructor inflates layout_setting_card_view,
 * makes the card focusable and attaches SettingFocusListener with four colors. setData fills the
 * icon and title from a SettingCardItem and keeps the item so callers can read it back through
 * getSettingCardItem.
 */
package app.ui.cards.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;

import app.ui.cards.model.SettingCardItem;

import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;

import androidx.leanback.widget.BaseCardView;

import kotlin.jvm.internal.Ref;

public final class SettingCardView extends BaseCardView {

  /**
   * Null until setData or setSettingCardItem runs.
   */
  public SettingCardItem settingCardItem;

  public final SettingCardItem getSettingCardItem() {
    return this.settingCardItem;
  }

  /**
   * data must be non-null; the item is stored before the icon and title views are updated.
   */
  public final void setData(SettingCardItem data) {
    this.settingCardItem = data;
    ((AppCompatImageView) findViewById(ViewIds.homeImageView)).setImageResource(data.imageResId);
    ((CustomTextView) findViewById(ViewIds.homeTextView)).setText(data.title);
  }

  public SettingCardView(Context context) {
    super(context);
    setFocusable(true);
    setFocusableInTouchMode(true);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_setting_card_view, this);

    // The colors are boxed in IntRef so the listener shares them; each stays 0 if context is null.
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
    setOnFocusChangeListener(new SettingFocusListener(this, focusedImageColor, unfocusedImageColor, focusedTextColor, unfocusedTextColor));
  }

  /**
   * Unlike setData, this only replaces the stored item and leaves the displayed icon and title
   * unchanged.
   */
  public final void setSettingCardItem(SettingCardItem settingCardItem) {
    this.settingCardItem = settingCardItem;
  }
}
