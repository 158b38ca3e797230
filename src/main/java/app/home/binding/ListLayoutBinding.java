/*
 * Declares an abstract data-binding base for a layout whose root is a LinearLayout, with a
 * settable PauseViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PauseViewModel;

public abstract class ListLayoutBinding extends ViewDataBinding {
    public final LinearLayout listContainer;
    public PauseViewModel viewModel;

    /**
     * Passes the root container and the local field count on to ViewDataBinding.
     */
    public ListLayoutBinding(Object dataBindingComponent, View view, int i, LinearLayout linearLayout) {
        super(dataBindingComponent, view, i);
        this.listContainer = linearLayout;
    }

    public abstract void setViewModel(PauseViewModel pauseViewModel);
}
