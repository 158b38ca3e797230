/*
 * Declares an abstract data-binding base for a layout with a drawer, a content frame, a logo image
 * and a title text, plus a slot for a PauseViewModel. It keeps references to four of the views it
 * is given so subclasses and callers can reach them. A concrete subclass must implement
 * setViewModel to attach the model.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.vpn.view.CustomButton;
import com.melnetec.vpn.view.CustomTextView;
import com.melnetec.vpn.view.ProgressAnimationView;
import com.melnetec.vpn.view.ToastView;

import app.viewmodel.PauseViewModel;

public abstract class ActivityLayoutBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final DrawerLayout drawer;
    public final ImageView logoImage;
    public final TextView titleText;
    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public PauseViewModel viewModel;

    /**
     * The binding component, root view and local field count go to ViewDataBinding. Of the many
     * view arguments, only the first FrameLayout, the DrawerLayout, the ImageView and the TextView
     * are stored in fields.
     */
    public ActivityLayoutBinding(Object dataBindingComponent, View view, int i, View view2, FrameLayout frameLayout, FrameLayout frameLayout2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, FrameLayout frameLayout3, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, DrawerLayout drawerLayout, FrameLayout frameLayout4, LinearLayout linearLayout, CustomTextView customTextView4, CustomTextView customTextView5, AppCompatImageView appCompatImageView, ImageView imageView, LinearLayout linearLayout2, FrameLayout frameLayout5, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, FrameLayout frameLayout6, TextView textView, ToastView toastView, FrameLayout frameLayout7, View view3, CustomButton customButton, ConstraintLayout constraintLayout, CustomTextView customTextView6, FrameLayout frameLayout8, CustomTextView customTextView7, CustomTextView customTextView8, CustomButton customButton2, FrameLayout frameLayout9, View view4,  ProgressAnimationView progressAnimationView, FrameLayout frameLayout10) {
        super(dataBindingComponent, view, i);
        this.contentFrame = frameLayout;
        this.drawer = drawerLayout;
        this.logoImage = imageView;
        this.titleText = textView;
    }

    /**
     * Implementations receive the model that the layout's bindings read.
     */
    public abstract void setViewModel(PauseViewModel pauseViewModel);

}
