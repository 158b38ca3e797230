/*
 * Focus listener for SettingCardView that tints the card's icon and text on each focus change. It
 * uses the focused colors when focus is gained and the unfocused ones otherwise. The colors are
 * read from shared IntRef boxes at event time, so values written into them after construction
 * apply from the next focus change.
 */
package app.ui.cards.view;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;

import com.melnetec.vpn.view.CustomTextView;

import kotlin.jvm.internal.Ref;

public final class SettingFocusListener implements View.OnFocusChangeListener {
  
  public final SettingCardView view;
  
  public final Ref.IntRef focusedImageColor;
  
  public final Ref.IntRef unfocusedImageColor;
  
  public final Ref.IntRef focusedTextColor;
  
  public final Ref.IntRef unfocusedTextColor;
  
  public SettingFocusListener(final SettingCardView view, final Ref.IntRef focusedImageColor, final Ref.IntRef unfocusedImageColor, final Ref.IntRef focusedTextColor, final Ref.IntRef unfocusedTextColor) {

    this.view = view;
    this.focusedImageColor = focusedImageColor;
    this.unfocusedImageColor = unfocusedImageColor;
    this.focusedTextColor = focusedTextColor;
    this.unfocusedTextColor = unfocusedTextColor;
  }
  
  @Override
  public final void onFocusChange(View v, final boolean hasFocus) {
    // Only this stored card is tinted; the View passed to onFocusChange is not used.
    FrameLayout card = this.view;
    Ref.IntRef focusedImage = this.focusedImageColor;
    Ref.IntRef unfocusedImage = this.unfocusedImageColor;
    Ref.IntRef focusedText = this.focusedTextColor;
    Ref.IntRef unfocusedText = this.unfocusedTextColor;
    ((AppCompatImageView)card.findViewById(ViewIds.homeImageView)).setColorFilter(hasFocus ? focusedImage.element : unfocusedImage.element, PorterDuff.Mode.SRC_IN);
    ((CustomTextView)card.findViewById(ViewIds.homeTextView)).setTextColor(hasFocus ? focusedText.element : unfocusedText.element);
  }
}
