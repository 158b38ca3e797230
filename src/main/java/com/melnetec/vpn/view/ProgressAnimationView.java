/*
 * Drives a spinner image through three animated-vector phases (start, middle and end), each held
 * in a light and a dark variant, and picks the variant from darkMode each time a phase is
 * requested. loadAnimations builds all six drawables and registers one shared listener per phase
 * on both variants of that phase. cancelAnimations strips those listeners, and stopAnimations
 * strips them and then halts every drawable, so loadAnimations must run again before any phase can
 * report back. The static accessors hand the current-mode drawables to the listener classes, which
 * receive this view when they are built. darkModeLocked keeps setDarkMode from swapping in the
 * still icon.
 */
package com.melnetec.vpn.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;

import e.a.a.ui.ProgressAnimationEndListener;
import e.a.a.ui.ProgressAnimationLoopListener;
import e.a.a.ui.ProgressAnimationStopListener;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class ProgressAnimationView extends AppCompatImageView {
   public boolean darkMode;
   public boolean darkModeLocked;
   public boolean visible;
   public AnimatedVectorDrawableCompat lightStartAnim;
   public AnimatedVectorDrawableCompat lightMiddleAnim;
   public AnimatedVectorDrawableCompat lightEndAnim;
   public AnimatedVectorDrawableCompat darkStartAnim;
   public AnimatedVectorDrawableCompat darkMiddleAnim;
   public AnimatedVectorDrawableCompat darkEndAnim;
   /**
    * Starts true and is set back to true by both stopAnimations and reset; nothing in this class
    * clears it.
    */
   public boolean restartPending = true;
   public final Handler handler = new Handler();
   /**
    * One listener instance per phase is shared by the light and dark drawable of that phase, so
    * switching mode needs no new listeners.
    */
   public final ProgressAnimationStopListener startCallback = new ProgressAnimationStopListener(this);
   public final ProgressAnimationLoopListener middleCallback = new ProgressAnimationLoopListener(this);
   public final ProgressAnimationEndListener endCallback = new ProgressAnimationEndListener(this);
   public ProgressAnimationView.OnProgressChangedListener progressListener;
   public int frameIndex;

   public ProgressAnimationView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.loadAnimations();
      // getDefaultNightMode value 2 is MODE_NIGHT_YES; a follow-system or unset mode leaves
      // darkMode false, so the light drawables are used until setDarkMode says otherwise.
      this.darkMode = AppCompatDelegate.getDefaultNightMode() == 2;
      // Posted rather than called directly, so the first start frame is set on the handler's next
      // pass, after construction finishes; the drawable is shown but not started.
      this.handler.post(() -> showStartFrame(this));
   }

   /**
    * If the start drawable for the current mode failed to load, the image is cleared to null and
    * no animation runs.
    */
   public static void startAnimation(ProgressAnimationView view) {
      view.setImageDrawable(view.getStartAnim());
      AnimatedVectorDrawableCompat startAnim = view.getStartAnim();
      if (startAnim != null) {
         startAnim.start();
      }

   }

   public static void showStartFrame(ProgressAnimationView view) {
      view.setImageDrawable(view.getStartAnim());
   }

   public final void loadAnimations() {
      // Drops listeners from any drawables about to be replaced, so old instances cannot call back
      // into this view after a reload.
      this.cancelAnimations();
      this.lightStartAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_start);
      this.lightMiddleAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_middle);
      this.lightEndAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_end);
      this.darkStartAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_start_dark);
      this.darkMiddleAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_middle_dark);
      this.darkEndAnim = AnimatedVectorDrawableCompat.create(this.getContext(), R.drawable.anim_main_spinner_end_dark);
      AnimatedVectorDrawableCompat anim = this.lightStartAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.startCallback);
      }

      anim = this.lightMiddleAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.middleCallback);
      }

      anim = this.lightEndAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.endCallback);
      }

      anim = this.darkStartAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.startCallback);
      }

      anim = this.darkMiddleAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.middleCallback);
      }

      anim = this.darkEndAnim;
      if (anim != null) {
         anim.registerAnimationCallback(this.endCallback);
      }

   }

   /**
    * endAnimOf and getResetAnimation return the same drawable, as do middleAnimOf and
    * getActiveAnimation; all of them read darkMode at call time, so a mode change between phases
    * makes the next phase come from the other set.
    */
   public static final AnimatedVectorDrawableCompat endAnimOf(ProgressAnimationView view) {
      return view.getEndAnim();
   }

   public static final AnimatedVectorDrawableCompat middleAnimOf(ProgressAnimationView view) {
      return view.getMiddleAnim();
   }

   // the looping (middle) animation, started by the e.a.a.ui progress runnables
   public static final AnimatedVectorDrawableCompat getActiveAnimation(ProgressAnimationView view) {
      return view.getMiddleAnim();
   }

   // the closing (end) animation
   public static final AnimatedVectorDrawableCompat getResetAnimation(ProgressAnimationView view) {
      return view.getEndAnim();
   }

   /**
    * Returns null when the needed variant failed to load, so callers must check before starting
    * it.
    */
   private final AnimatedVectorDrawableCompat getEndAnim() {
      return this.darkMode ? this.darkEndAnim : this.lightEndAnim;
   }

   private final AnimatedVectorDrawableCompat getMiddleAnim() {
      return this.darkMode ? this.darkMiddleAnim : this.lightMiddleAnim;
   }

   private final AnimatedVectorDrawableCompat getStartAnim() {
      return this.darkMode ? this.darkStartAnim : this.lightStartAnim;
   }

   public final void stopAnimations() {
      // Callbacks are cleared first, so stopping a running drawable below cannot notify the phase
      // listeners and set off the next phase.
      this.cancelAnimations();
      AnimatedVectorDrawableCompat anim = this.lightStartAnim;
      if (anim != null) {
         anim.stop();
      }

      anim = this.lightMiddleAnim;
      if (anim != null) {
         anim.stop();
      }

      anim = this.lightEndAnim;
      if (anim != null) {
         anim.stop();
      }

      anim = this.darkStartAnim;
      if (anim != null) {
         anim.stop();
      }

      anim = this.darkMiddleAnim;
      if (anim != null) {
         anim.stop();
      }

      anim = this.darkEndAnim;
      if (anim != null) {
         anim.stop();
      }

      // Marks that the sequence must begin afresh; the callbacks stay cleared until loadAnimations
      // runs again.
      this.restartPending = true;
   }

   public final void showIdleIcon() {
      // Shows a still resource instead of an animation, choosing the dark or light icon from the
      // current darkMode.
      this.setImageResource(this.darkMode ? R.drawable.ic_main_spinner_dark : R.drawable.ic_main_spinner);
   }

   /**
    * Rewinds the counter and restart flag only; the drawables and their listeners are left as they
    * are.
    */
   public final void reset() {
      this.frameIndex = 0;
      this.restartPending = true;
   }

   public final void cancelAnimations() {
      AnimatedVectorDrawableCompat anim = this.lightStartAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

      anim = this.lightMiddleAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

      anim = this.lightEndAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

      anim = this.darkStartAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

      anim = this.darkMiddleAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

      anim = this.darkEndAnim;
      if (anim != null) {
         anim.clearAnimationCallbacks();
      }

   }

   @Override
   public void onDetachedFromWindow() {
      // Only the listeners are removed here; the drawables themselves are not stopped.
      this.cancelAnimations();
      super.onDetachedFromWindow();
   }

   public final void setDarkMode(boolean darkMode) {
      // darkMode is stored even when locked, so the next phase fetched uses the new variant; the
      // lock only keeps the still icon from replacing what is on screen.
      this.darkMode = darkMode;
      if (!this.darkModeLocked) {
         this.showIdleIcon();
      }

   }

   public final void setImageRes(int drawableId) {
      this.setImageResource(drawableId);
   }

   public final void setOnProgressChangedListener(ProgressAnimationView.OnProgressChangedListener progressListener) {
      this.progressListener = progressListener;
   }

   public final void setViewVisible(boolean viewVisible) {
      this.visible = viewVisible;
   }

   public interface OnProgressChangedListener {
      void onStep();

      boolean shouldContinue();
   }
}
