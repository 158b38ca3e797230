/*
 * A FrameLayout that inflates a layout holding a title, an edit field and several status panels,
 * then configures them once in its constructor from a Mode read from XML attributes, with
 * LOGIN_EMAIL as the default. Password modes mask the input, show a toggle area and attach extra
 * click listeners. Every mode gives a focus listener and a text watcher a reference to this view.
 * A shared Handler and the single tooltipAnimator field coordinate the tooltip fades, and
 * showTooltip schedules a runnable after three seconds. Static helpers count digits and symbols so
 * isWeakPassword can classify a password.
 */
package com.melnetec.vpn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnetec.v2.R;

import app.main.core.StyleIds;
import app.ids.ViewIds;

import e.a.a.ui.HintColorFocusListener;
import e.a.a.ui.LoginPassClickListener;
import e.a.a.ui.LoginPassRunnable;
import e.a.a.ui.PasswordStrengthWatcher;
import e.a.a.ui.PasswordVisibilityClickListener;
import e.a.a.ui.ResetPasswordClickListener;

public final class LoginPassEditText extends FrameLayout {
   public static final int DEFAULT_FLAGS = 0;
   public Handler handler;
   public boolean dirty;
   /**
    * Keeps the running tooltip fade so showTooltip and hideTooltip can cancel it before starting
    * the opposite fade.
    */
   public ViewPropertyAnimator tooltipAnimator;
   public LoginPassEditText.Mode mode = LoginPassEditText.Mode.LOGIN_EMAIL;
   /**
    * These colors start at -1 and are replaced from resources in the constructor.
    */
   public int weakColor = -1;
   public int averageColor = -1;
   public int validColor = -1;
   public boolean passwordVisible;

   public LoginPassEditText(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.handler = new Handler();
      this.weakColor = androidx.core.content.ContextCompat.getColor(context, R.color.weakColor);
      this.averageColor = androidx.core.content.ContextCompat.getColor(context, R.color.averageColor);
      this.validColor = androidx.core.content.ContextCompat.getColor(context, R.color.validColor);
      // The layout must be inflated before any findViewById call below, because every child view
      // comes from it.
      inflate(this.getContext(), R.layout.view_login_pass_edit_text, this);
      this.setClipChildren(false);
      if (attrs != null) {
         TypedArray array = this.getContext().obtainStyledAttributes(attrs, StyleIds.LoginPassEditText);
         // Attribute index 0 is used as the ordinal into Mode.values(). When it is absent, getInt
         // returns 0, which gives LOGIN_EMAIL; a value of 3 gives REGISTER_PASS.
         this.mode = LoginPassEditText.Mode.values()[array.getInt(0, 0)];
         array.recycle();
      }

      LoginPassEditText.Mode mode = this.mode;
      // Only LOGIN_PASS and REGISTER_PASS reach this branch, so the email modes keep the layout's
      // default title, hint and input type.
      if (mode != LoginPassEditText.Mode.LOGIN_EMAIL && mode != LoginPassEditText.Mode.REGISTER_EMAIL) {
         ((CustomTextView)this.findViewById(ViewIds.titleTextView)).setText(R.string.password_title);
         ((CustomEditText)this.findViewById(ViewIds.editText)).setHint(R.string.password_hint);
         CustomEditText editText = (CustomEditText)this.findViewById(ViewIds.editText);
         int paddingLeft = ((CustomEditText)this.findViewById(ViewIds.editText)).getPaddingLeft();
         int paddingTop = ((CustomEditText)this.findViewById(ViewIds.editText)).getPaddingTop();
         // applyDimension with unit 1 (dip) turns 40 dp into pixels for the screen density, for
         // example 80 px at density 2.0.
         DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
         // Leave room on the right for the show/hide password toggle.
         editText.setPadding(paddingLeft, paddingTop, (int)TypedValue.applyDimension(1, 40.0F, displayMetrics), ((CustomEditText)this.findViewById(ViewIds.editText)).getPaddingBottom());
         ((CustomEditText)this.findViewById(ViewIds.editText)).setTransformationMethod(new PasswordTransformationMethod());
         ((CustomEditText)this.findViewById(ViewIds.editText)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         ((FrameLayout)this.findViewById(ViewIds.showHidePassLayout)).setVisibility(0);
         ((FrameLayout)this.findViewById(ViewIds.showHidePassLayout)).setOnClickListener(new PasswordVisibilityClickListener(this));
         // LOGIN_PASS shows typeTextView with the password_forgot text in forgotPassColor.
         // REGISTER_PASS instead puts a listener on the invalid icon.
         if (this.mode == LoginPassEditText.Mode.LOGIN_PASS) {
            ((CustomTextView)this.findViewById(ViewIds.typeTextView)).setVisibility(0);
            ((CustomTextView)this.findViewById(ViewIds.typeTextView)).setText(R.string.password_forgot);
            ((CustomTextView)this.findViewById(ViewIds.typeTextView)).setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.forgotPassColor));
            ((CustomTextView)this.findViewById(ViewIds.typeTextView)).setOnClickListener(new ResetPasswordClickListener(this));
         } else {
            ((AppCompatImageView)this.findViewById(ViewIds.invalidImageView)).setOnClickListener(new LoginPassClickListener(this));
         }
      }

      ((CustomEditText)this.findViewById(ViewIds.editText)).setOnFocusChangeListener(new HintColorFocusListener(this));
      ((CustomEditText)this.findViewById(ViewIds.editText)).addTextChangedListener(new PasswordStrengthWatcher(this));
   }

   public final void hideTooltip() {
      // Clearing all pending handler work first drops the delayed runnable posted by showTooltip,
      // so it cannot run after this hide.
      this.handler.removeCallbacksAndMessages(null);
      ViewPropertyAnimator animator = this.tooltipAnimator;
      if (animator != null) {
         animator.cancel();
      }

      // The fade starts from the current alpha, so a half-finished show reverses over 300 ms
      // instead of jumping.
      animator = ((FrameLayout)this.findViewById(ViewIds.tooltipLayout)).animate().alpha(0.0F).setDuration(300L);
      this.tooltipAnimator = animator;
      if (animator != null) {
         animator.start();
      }

   }

   public final boolean isWeakPassword(String pass) {
      // pass must be non-null. A password is weak when it is shorter than 8 chars or has no digit
      // or no symbol. For example, "abc12345" has no symbol and is weak, while "abc1234!" is not.
      return pass.length() < 8 || countDigits(pass) == 0 || countSymbols(pass) == 0;
   }

   public static int countDigits(String text) {
      int count = 0;
      for (int i = 0; i < text.length(); i++) {
         // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
         if (Character.isDigit(text.charAt(i))) {
            count++;
         }
      }
      return count;
   }

   public static int countSymbols(String text) {
      int count = 0;
      for (int i = 0; i < text.length(); i++) {
         // A symbol is any char that is not a letter, digit or whitespace, so "a b!" counts 1.
         if (!Character.isLetterOrDigit(text.charAt(i)) && !Character.isWhitespace(text.charAt(i))) {
            count++;
         }
      }
      return count;
   }

   /**
    * Shows both invalid panels and hides the weak, average and valid panels and typeTextView, so
    * only the invalid status stays visible.
    */
   public final void showInvalidState() {
      ((LinearLayout)this.findViewById(ViewIds.invalidPassLayout)).setVisibility(0);
      ((FrameLayout)this.findViewById(ViewIds.invalidLayout)).setVisibility(0);
      ((LinearLayout)this.findViewById(ViewIds.weakLayout)).setVisibility(8);
      ((LinearLayout)this.findViewById(ViewIds.averageLayout)).setVisibility(8);
      ((FrameLayout)this.findViewById(ViewIds.validLayout)).setVisibility(8);
      ((CustomTextView)this.findViewById(ViewIds.typeTextView)).setVisibility(8);
   }

   public final void showInvalidEmail() {
      ((LinearLayout)this.findViewById(ViewIds.invalidEmailLayout)).setVisibility(0);
   }

   public final void showTooltip() {
      // Removing earlier callbacks means repeated calls restart the three-second timer instead of
      // stacking runnables.
      this.handler.removeCallbacksAndMessages(null);
      ViewPropertyAnimator animator = this.tooltipAnimator;
      if (animator != null) {
         animator.cancel();
      }

      animator = ((FrameLayout)this.findViewById(ViewIds.tooltipLayout)).animate().alpha(1.0F).setDuration(300L);
      this.tooltipAnimator = animator;
      if (animator != null) {
         animator.start();
      }

      // 3000 ms after the fade-in starts, LoginPassRunnable runs with this view.
      this.handler.postDelayed(new LoginPassRunnable(this), 3000L);
   }

   public final String getText() {
      return String.valueOf(((CustomEditText)this.findViewById(ViewIds.editText)).getText());
   }

   /**
    * Constant order matters, because the XML attribute selects a mode by its ordinal.
    */
   public enum Mode {
      LOGIN_EMAIL,
      LOGIN_PASS,
      REGISTER_EMAIL,
      REGISTER_PASS;
   }
}
