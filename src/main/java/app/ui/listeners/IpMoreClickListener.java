package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
        if (ipMoreView == null) {
            context = null;
        } else {
            context = ipMoreView.getContext();
        }
        Intrinsics.checkNotNull(context);
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.i = e.g.a.c.d.m.s.a.r(builder.P, 10);
        builder.a_4 = e.g.a.c.d.m.s.a.r(builder.P, Integer.MIN_VALUE);
        builder.b_3 = e.g.a.c.d.m.s.a.r(builder.P, 65);
        builder.o = e.g.a.c.d.m.s.a.q(builder.P, 6.0F);
        builder.y = 0.65F;
        builder.c = e.g.a.c.d.m.s.a.r(builder.P, 16);
        builder.d = e.g.a.c.d.m.s.a.r(builder.P, 16);
        builder.e_4 = e.g.a.c.d.m.s.a.r(builder.P, 16);
        builder.f = e.g.a.c.d.m.s.a.r(builder.P, 16);
        builder.p = balloonText;
        builder.I = e.k.a.h_2.FADE;
        builder.F = builder.F;
        builder.g = false;
        Balloon balloon = new Balloon(builder.P, builder);
        View anchor = (CustomTextView) activity.findViewById(ViewIds.ipTextView);
        if (!balloon.i && !balloon.j_3) {
            Context balloonContext = balloon.l;
            if (!(balloonContext instanceof Activity && ((Activity) balloonContext).isFinishing())) {
                if (anchor.isAttachedToWindow()) {
                    balloon.i = true;
                    long dismissDelay = balloon.m_3.E;
                    // -1 disables the automatic dismiss
                    if (dismissDelay != -1L) {
                        new Handler(Looper.getMainLooper()).postDelayed(new e.k.a.a(balloon), dismissDelay);
                    }
                    anchor.post(new e.k.a.g_2(balloon, anchor, balloon, anchor));
                }
            }
        }
    }
}
