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
import g.k.DataBindingComponent;
import g.k.DataBindingUtil;
import g.n.d.FragmentActivity;
import g.r.ViewModelLazy;
import g.r.ViewModelStore;
import g.r.b0;
import m.r.b.Function0;
import m.r.c.Intrinsics;
import m.r.c.Lambda;
import m.r.c.Reflection;

public final class VpnPauseFragment extends e.g.a.d.p.d {
    public ListLayoutBinding binding;
    public PauseViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        ViewModelStoreProvider defaultPauseViewModelProvider =
        new ViewModelStoreProvider(fragmentActivity);

        DefaultFactoryProvider defaultPauseViewModelFactoryProvider =
        new DefaultFactoryProvider(fragmentActivity);

        PauseViewModel pauseViewModel = (PauseViewModel) new ViewModelLazy(Reflection.a(PauseViewModel.class), 
        defaultPauseViewModelProvider, 
        defaultPauseViewModelFactoryProvider).getValue();
        
        this.viewModel = pauseViewModel;
        
        ListLayoutBinding pauseLayoutBinding = this.binding;
        if (pauseLayoutBinding == null) {
            Intrinsics.k("binding");
            throw null;
        }
        pauseLayoutBinding.setViewModel(pauseViewModel);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.e(layoutInflater, "inflater");
        DataBindingComponent defaultComponent = DataBindingUtil.a;
        ViewDataBinding pauseLayoutViewDataBinding = DataBindingUtil.a(null, layoutInflater.inflate(R.layout.fragment_vpn_pause, viewGroup, false), R.layout.fragment_vpn_pause);
        Intrinsics.d((Object)pauseLayoutViewDataBinding, "inflate(inflater, R.layout.fragment_vpn_pause, container, false)");
        ListLayoutBinding listLayoutBinding = (ListLayoutBinding)pauseLayoutViewDataBinding;
        
        Intrinsics.e((Object)listLayoutBinding, "<set-?>");
        this.binding = listLayoutBinding;
        return listLayoutBinding.mRoot;
    }

    public static final class DefaultFactoryProvider extends Lambda implements Function0<b0> {
        public final ComponentActivity activity;
        
        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public b0 invoke() {
            b0 defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.b((Object)defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }

    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
        public final ComponentActivity activity;
        
        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public ViewModelStore invoke() {
            ViewModelStore viewModelStore = this.activity.getViewModelStore();
            Intrinsics.b((Object)viewModelStore, "viewModelStore");
            return viewModelStore;
        }

    }
}
