/*
 * Builds the split tunnelling screen. It sets the title and back action, shows a waiting overlay,
 * then obtains an activity-scoped AppListViewModel and observes its app list for the lifetime of
 * the fragment's view. The two nested Function0 classes hand the activity's ViewModelStore and
 * default factory to ViewModelLazy, so the view model is shared with the activity and with
 * anything else using that store. The host context is held as a Listener from onAttach until
 * onDetach.
 */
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplitTunnelingFragment extends BaseFragment {
    /**
     * Holds the attached context cast to Listener; it is null after onDetach.
     */
    public Listener hostCallback;
    /**
     * Set in onViewCreated. It stays null when the fragment has no activity at that point.
     */
    public AppListViewModel viewModel;

    public static final int DEFAULT_ID = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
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
        // The waiting overlay is made visible before any data is requested.
        waitingLayout.setVisibility(View.VISIBLE);
        FragmentActivity activity = this.getActivity();
        AppListViewModel viewModel;
        if (activity == null) {
            viewModel = null;
        } else {
            ViewModelStoreProvider defaultStoreProvider =
            new ViewModelStoreProvider(activity);
            // ViewModelLazy backed by the activity's store returns the same AppListViewModel
            // instance for that activity, creating it with the default factory on first use.
            DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(activity);
            viewModel = (AppListViewModel) new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppListViewModel.class),
                    defaultStoreProvider, defaultFactoryProvider).getValue();
        }

        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // The value read from appsLiveData is the LiveData that gets observed. When it is null, no
        // observer is registered.
        LiveData appsLiveData = (MutableLiveData) viewModel.appsLiveData.getValue();
        if (appsLiveData == null) {
            return;
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view registers a fresh one without duplicates.
        appsLiveData.observe(this.getViewLifecycleOwner(), new ServerListObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_split;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Listener, so every host must
        // implement it.
        hostCallback = (Listener) context;
    }

    @Override
    public void onDetach() {
        // Clearing this ensures the fragment keeps no reference to the host once detached.
        this.hostCallback = null;
        super.onDetach();
    }

    /**
     * Supplies the activity's default ViewModelProvider factory when ViewModelLazy first needs
     * one.
     */
    public static final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final ComponentActivity activity;

        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
            return factory;
        }

    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the view model to the activity rather
     * than to this fragment.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public ViewModelStore invoke() {
            ViewModelStore store = this.activity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
            return store;
        }
    }
}
