/*
 * Shows a waiting layout and subscribes to the app list held by an AppListViewModel kept at
 * activity scope. When the view is created, the waiting layout is made visible. The view model is
 * then fetched through ViewModelLazy using the host activity's ViewModelStore and default factory.
 * Its apps LiveData is observed with a ServerListObserver tied to the view's lifecycle. The two
 * nested Function0 classes only supply that store and factory to ViewModelLazy.
 */
package app.tv.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ids.ViewIds;
import app.viewmodel.AppListViewModel;

import com.melnetec.v2.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SplitFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * Null until onViewCreated runs, and it stays null if the fragment has no host activity at
     * that point.
     */
    public AppListViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Supplies the activity's default factory, invoked by ViewModelLazy when the value is
     * requested.
     */
    public static final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final ComponentActivity activity;

        public DefaultFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }

    /**
     * Points ViewModelLazy at the activity's store, so fragments of the same activity share one
     * AppListViewModel instance.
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
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View rootView = getView();
        AppListViewModel appListViewModel = null;
        ((LinearLayout) (rootView == null ? null : rootView.findViewById(ViewIds.waitingLayout))).setVisibility(0);
        // A new ViewModelLazy is built on each call, but getValue returns the model already kept
        // in the activity store if there is one.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(activity);
            appListViewModel = (AppListViewModel) new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppListViewModel.class), new ViewModelStoreProvider(activity), factoryProvider).getValue();
        }
        this.viewModel = appListViewModel;
        if (appListViewModel != null) {
            // appsLiveData is unwrapped with getValue to reach the MutableLiveData. A null result
            // means nothing is observed.
            LiveData appsLiveData = (androidx.lifecycle.MutableLiveData) appListViewModel.appsLiveData.getValue();
            if (appsLiveData != null) {
                // Observing with the view lifecycle owner ends the subscription when the view is
                // destroyed, so a recreated view registers a fresh observer without stacking
                // duplicates.
                appsLiveData.observe(getViewLifecycleOwner(), new ServerListObserver(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tv_split, container, false);
    }
}
