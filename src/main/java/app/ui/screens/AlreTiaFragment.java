package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;

import app.callback.Listener;
import app.ids.ViewIds;
import app.viewmodel.AppListViewModel;
import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomTextView;
import g.n.d.FragmentActivity;
import g.r.ViewModelLazy;
import g.r.ViewModelStore;
import g.r.b0;
import g.r.q_2;
import m.r.b.Function0;
import m.r.c.Intrinsics;
import m.r.c.Lambda;
import m.r.c.Reflection;

public final class AlreTiaFragment extends BaseFragment {
    public Listener hostCallback;
    public AppListViewModel viewModel;

    public static final int DEFAULT_ID = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view2 = getView();
        CustomTextView textView = (CustomTextView) (view2 == null ? null :
                view2.findViewById(ViewIds.titleTextView));
        textView.setText(R.string.network_split_title);
        View view3 = getView();
        FrameLayout frameLayout = (FrameLayout) (view3 == null ? null :
                view3.findViewById(ViewIds.backLayout));
        frameLayout.setOnClickListener(new HandlerClickListener(this));
        View view4 = getView();
        FrameLayout waitingLayout = (FrameLayout) (view4 == null ? null :
                view4.findViewById(ViewIds.waitingLayout));
        waitingLayout.setVisibility(View.VISIBLE);
        FragmentActivity activity = this.getActivity();
        AppListViewModel viewModel;
        if (activity == null) {
            viewModel = null;
        } else {
            ViewModelStoreProvider defaultStoreProvider =
            new ViewModelStoreProvider(activity);
            DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(activity);
            viewModel = (AppListViewModel) new ViewModelLazy(Reflection.a(AppListViewModel.class),
                    defaultStoreProvider, defaultFactoryProvider).getValue();
        }

        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        LiveData appsLiveData = (q_2) viewModel.appsLiveData.getValue();
        if (appsLiveData == null) {
            return;
        }
        appsLiveData.observe(this.getViewLifecycleOwner(), new ServerListObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_split;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.e(context, "context");
        super.onAttach(context);
        hostCallback = (Listener) context;
    }

    @Override
    public void onDetach() {
        this.hostCallback = null;
        super.onDetach();
    }

    public static final class DefaultFactoryProvider extends Lambda implements Function0<b0> {
        public final ComponentActivity activity;

        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public b0 invoke() {
            b0 factory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.b(factory, "defaultViewModelProviderFactory");
            return factory;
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
            ViewModelStore store = this.activity.getViewModelStore();
            Intrinsics.b(store, "viewModelStore");
            return store;
        }
    }
}
