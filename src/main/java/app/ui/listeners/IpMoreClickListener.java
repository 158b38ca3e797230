/*
 * On a click, builds a tooltip balloon with the Balloon library that shows the text given at
 * construction. It displays the balloon above the main activity's IP text view. The context comes
 * from the tvIpMore view, and the popup appears only when that context is not a finishing activity
 * and the anchor is attached to a window.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skydoves.balloon.Balloon;
import com.melnetec.vpn.activity.MainActivity;
import com.melnetec.vpn.view.CustomTextView;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class IpMoreClickListener implements View.OnClickListener {
    public final String balloonText;
    public final MainActivity activity;

    public IpMoreClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.balloonText = str;
    }

    @Override
    public final void onClick(View view) {
        TextView ipMoreView = (TextView) activity.findViewById(ViewIds.tvIpMore);
        Context context;
        // A missing tvIpMore view leaves context null. checkNotNull then throws, so no balloon is
        // built.
        if (ipMoreView == null) {
            context = null;
        } else {
            context = ipMoreView.getContext();
        }
        Intrinsics.checkNotNull(context);
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setArrowSize(10);
        builder.setWidth(Integer.MIN_VALUE);
        builder.setHeight(65);
        builder.setCornerRadius(6.0F);
        builder.setAlpha(0.65F);
        builder.setPaddingLeft(16);
        builder.setPaddingTop(16);
        builder.setPaddingRight(16);
        builder.setPaddingBottom(16);
        // The text is fixed when the listener is created, so each click shows the same message.
        builder.setText(balloonText);
        builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE);
        builder.setIsVisibleArrow(false);
        Balloon balloon = builder.build();
        View anchor = (CustomTextView) activity.findViewById(ViewIds.ipTextView);
        // A popup needs a live window to attach to, so it is skipped while the activity is
        // finishing or the anchor is detached.
        if (!(context instanceof Activity && ((Activity) context).isFinishing()) && anchor.isAttachedToWindow()) {
            balloon.showAlignTop(anchor);
        }
    }
}
