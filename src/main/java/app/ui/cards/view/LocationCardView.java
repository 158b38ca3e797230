/*
 * Leanback card for a location. The constructor inflates layout_location_card_view, makes the card
 * focusable and resolves four colors once into final fields. showDisconnectedState hides the
 * progress bar and paints the background and bottom layouts with the disconnected colors.
 */
package app.ui.cards.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.ids.ViewIds;

import com.melnetec.v2.R;

import androidx.leanback.widget.BaseCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LocationCardView extends BaseCardView {

  /**
   * These colors are resolved once in the constructor, so a resource change only shows on a newly
   * built card.
   */
  public final int disconnectedColor;

  public final int connectedColor;

  public final int bottomDisconnectedColor;

  public final int bottomConnectedColor;

  public LocationCardView(Context context) {
    super(context);

    setFocusable(true);
    setFocusableInTouchMode(true);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_location_card_view, this);
    this.disconnectedColor = ContextCompat.getColor(context, R.color.tvLocationDisconnectedColor);
    this.connectedColor = ContextCompat.getColor(context, R.color.tvLocationConnectedColor);
    this.bottomDisconnectedColor = ContextCompat.getColor(context, R.color.tvLocationBottomDisconnectedColor);
    this.bottomConnectedColor = ContextCompat.getColor(context, R.color.tvLocationBottomConnectedColor);
  }

  /**
   * Views are looked up by id on each call; the progress bar is hidden before the colors are
   * applied.
   */
  public final void showDisconnectedState() {
    ((MaterialProgressBar) findViewById(ViewIds.progressBar)).setVisibility(View.GONE);
    ((RelativeLayout) findViewById(ViewIds.backgroundLayout)).setBackgroundColor(this.disconnectedColor);
    ((FrameLayout) findViewById(ViewIds.bottomLayout)).setBackgroundColor(this.bottomDisconnectedColor);
  }

}
