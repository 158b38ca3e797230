/*
 * Shows a short message in a card that slides up from a lowered, transparent rest position while
 * its text fades in a little more slowly. The constructor puts both the card and its text view in
 * that hidden state. showMessage either animates them in with the new text, or, when the card is
 * already up, fades the old text out and hands the new message to a ToastShowRunnable on the
 * shared handler. The two ViewPropertyAnimator fields and the handler's queue are the shared state
 * that each call clears before acting. hideToast returns the card to the rest offset.
 */
package com.melnetec.vpn.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnetec.v2.R;

import app.ids.ViewIds;

import e.a.a.ui.ToastShowRunnable;

public final class ToastView extends FrameLayout {
   public static final int ZERO_FLAGS = 0;
   public Handler handler;
   public float offsetY;
   public float textOffsetY;
   public ViewPropertyAnimator showAnimator;
   public ViewPropertyAnimator hideAnimator;

   public ToastView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      inflate(this.getContext(), R.layout.view_toast, this);
      this.handler = new Handler();
      DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 16 dp in pixels, truncated by the int
      // cast: at density 2.625 it gives 42 px, which makes textOffsetY 14 px.
      float offset = (int)TypedValue.applyDimension(1, 16.0F, displayMetrics);
      this.offsetY = offset;
      this.textOffsetY = offset / (float)3;
      // Rest state is lowered by offsetY and fully transparent; showMessage treats any nonzero
      // translationY as hidden.
      this.setTranslationY(this.offsetY);
      this.setAlpha(0.0F);
      ((CustomTextView)this.findViewById(ViewIds.toastTextView)).setTranslationY(this.textOffsetY);
      ((CustomTextView)this.findViewById(ViewIds.toastTextView)).setAlpha(0.0F);
   }

   public final void showMessage(int messageResId) {
      // Cancelling both animators and removing every queued message (a null token matches all)
      // lets a new message override one still fading or waiting, so two quick calls leave only the
      // second runnable pending.
      ViewPropertyAnimator previous = this.showAnimator;
      if (previous != null) {
         previous.cancel();
      }

      previous = this.hideAnimator;
      if (previous != null) {
         previous.cancel();
      }

      Handler handler = this.handler;
      ViewPropertyAnimator textAnimator = null;
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }

      // A hidden toast slides in with the new text right away; a shown one fades its text out first.
      if (this.getTranslationY() != 0.0F) {
         TextView textView = (CustomTextView)this.findViewById(ViewIds.toastTextView);
         if (textView != null) {
            textView.setText(messageResId);
         }

         ViewPropertyAnimator viewAnimator = this.animate();
         if (viewAnimator != null) {
            viewAnimator = viewAnimator.translationY(0.0F);
            if (viewAnimator != null) {
               viewAnimator = viewAnimator.alpha(1.0F);
               if (viewAnimator != null) {
                  viewAnimator = viewAnimator.setDuration(500L);
               }
            }
         }

         this.showAnimator = viewAnimator;
         if (viewAnimator != null) {
            viewAnimator.start();
         }

         textView = (CustomTextView)this.findViewById(ViewIds.toastTextView);
         if (textView != null) {
            ViewPropertyAnimator animator = textView.animate();
            if (animator != null) {
               animator = animator.translationY(0.0F);
               if (animator != null) {
                  animator = animator.alpha(1.0F);
                  if (animator != null) {
                     // 550 ms against the card's 500 ms, so the text settles just after the card.
                     textAnimator = animator.setDuration(550L);
                  }
               }
            }
         }

         // hideAnimator holds whichever text animation is running, so the next call or a detach
         // can cancel it.
         this.hideAnimator = textAnimator;
         if (textAnimator != null) {
            textAnimator.start();
         }

         return;
      }

      TextView textView = (CustomTextView)this.findViewById(ViewIds.toastTextView);
      if (textView != null) {
         ViewPropertyAnimator animator = textView.animate();
         if (animator != null) {
            animator = animator.alpha(0.0F);
            if (animator != null) {
               textAnimator = animator.setDuration(200L);
            }
         }
      }

      this.hideAnimator = textAnimator;
      if (textAnimator != null) {
         textAnimator.start();
      }

      handler = this.handler;
      if (handler != null) {
         // The 300 ms delay outlasts the 200 ms fade, so the new message is handed over only after
         // the old text is invisible.
         handler.postDelayed(new ToastShowRunnable(this, messageResId), 300L);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      // Both animators are cancelled and forgotten, so a later showMessage starts from fresh
      // animate() calls.
      ViewPropertyAnimator animator = this.showAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.showAnimator = null;
      animator = this.hideAnimator;
      if (animator != null) {
         animator.cancel();
      }

      this.hideAnimator = null;
      super.onDetachedFromWindow();
   }

   public final void hideToast() {
      // This animator is stored in neither field; afterwards translationY equals offsetY, so the
      // next showMessage takes the slide-in branch.
      this.animate().translationY(this.offsetY).alpha(0.0F).setDuration(500L).start();
   }

   public final void setToastEnabled(boolean enabled) {
      // Disabling dims only the inner content layout to 30% opacity; the card's own alpha, which
      // the show and hide animations drive, is left untouched.
      FrameLayout layout = (FrameLayout)this.findViewById(ViewIds.tooltipContentLayout);
      if (layout != null) {
         float alpha;
         if (enabled) {
            alpha = 1.0F;
         } else {
            alpha = 0.3F;
         }

         layout.setAlpha(alpha);
      }

   }
}
