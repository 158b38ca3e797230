/*
 * Shows a bottom-sheet dialog whose fragment_vpn_pause layout is driven by data binding against a
 * PauseViewModel. onCreateView inflates the layout and keeps the binding; onActivityCreated, which
 * runs later, gets the activity-scoped model and hands it to that binding. The order matters,
 * since onActivityCreated throws when binding was never set.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;

import app.home.binding.ListLayoutBinding;
import app.viewmodel.PauseViewModel;
import com.melnetec.v2.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider.Factory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class VpnPauseFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    public ListLayoutBinding binding;
    public PauseViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity fragmentActivity = this.getActivity();
        // Without an activity no model is fetched and the binding is left without a view model.
        if (fragmentActivity == null) {
            return;
        }
        ViewModelStoreProvider defaultPauseViewModelProvider =
        new ViewModelStoreProvider(fragmentActivity);

        DefaultFactoryProvider defaultPauseViewModelFactoryProvider =
        new DefaultFactoryProvider(fragmentActivity);

        // Scoping to the activity's store lets this sheet share the same PauseViewModel instance
        // with other fragments of that activity.
        PauseViewModel pauseViewModel = (PauseViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(PauseViewModel.class), 
        defaultPauseViewModelProvider, 
        defaultPauseViewModelFactoryProvider).getValue();
        
        this.viewModel = pauseViewModel;
        
        ListLayoutBinding pauseLayoutBinding = this.binding;
        if (pauseLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Gives the layout's binding expressions the model to read from.
        pauseLayoutBinding.setViewModel(pauseViewModel);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflated with attachToParent false because the fragment framework adds the returned root
        // view itself.
        ViewDataBinding pauseLayoutViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_vpn_pause, viewGroup, false, defaultComponent);
        Intrinsics.checkNotNullExpressionValue((Object)pauseLayoutViewDataBinding, "inflate(inflater, R.layout.fragment_vpn_pause, container, false)");
        ListLayoutBinding listLayoutBinding = (ListLayoutBinding)pauseLayoutViewDataBinding;
        
        Intrinsics.checkNotNullParameter((Object)listLayoutBinding, "<set-?>");
        this.binding = listLayoutBinding;
        return listLayoutBinding.getRoot();
    }

    /**
     * Lets ViewModelLazy fetch the activity's default factory only when the model is first
     * created.
     */
    public static final class DefaultFactoryProvider extends Lambda<Factory> implements Function0<Factory> {
        public final ComponentActivity activity;
        
        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public Factory invoke() {
            Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue((Object)defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }

    }

    /**
     * Supplies the activity's ViewModelStore, so the model outlives this dialog fragment.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final ComponentActivity activity;
        
        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue((Object)viewModelStore, "viewModelStore");
            return viewModelStore;
        }

    }
}
