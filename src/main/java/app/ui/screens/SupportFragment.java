/*
 * Runs a support-message screen: the message the user types is stored in an activity-scoped
 * TicketViewModel, so the draft survives the fragment's view being rebuilt and is put back into
 * the field on each onViewCreated. onViewCreated wires everything in order: it restores the text,
 * then adds a watcher that saves each edit and calls updateSendButton, and then observes the
 * model's ticketSent and loadingState LiveData for the view's lifetime. updateSendButton turns the
 * send control on or off from the current text. The host activity must implement Listener; it is
 * held between onAttach and onDetach and is notified when a result for request code 100 arrives.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;

import app.callback.Listener;
import app.ids.ViewIds;
import app.viewmodel.LoadingViewModel;
import app.viewmodel.TicketViewModel;
import com.melnetec.v2.R;
import com.melnetec.vpn.view.CustomEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class SupportFragment extends BaseFragment {
    /**
     * Set in onAttach by casting the host context and cleared in onDetach, so it is only non-null
     * while the fragment is attached.
     */
    public Listener hostCallback;
    /**
     * Built once per onViewCreated; updateSendButton attaches it to the send layout only while the
     * message has text.
     */
    public View.OnClickListener sendClickListener;
    /**
     * Stays null when the fragment has no activity at view creation, which is why every use below
     * is null-checked.
     */
    public TicketViewModel viewModel;

    public static final int DEFAULT_ID = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        TicketViewModel ticketModel = null;
        if (activity != null) {
            // Both providers point at the activity, so the model lives in the activity's
            // ViewModelStore and outlives this fragment's views.
            ViewModelStoreProvider defaultTicketModelProvider = new ViewModelStoreProvider(activity);
            DefaultFactoryProvider defaultTicketModelFactoryProvider = new DefaultFactoryProvider(activity);
            // getValue creates the model with the activity's default factory on first use and
            // returns the stored instance afterwards.
            ticketModel = (TicketViewModel) new ViewModelLazy(
                    Reflection.getOrCreateKotlinClass(TicketViewModel.class), defaultTicketModelProvider, defaultTicketModelFactoryProvider).getValue();
        }
        this.viewModel = ticketModel;
        View view2 = this.getView();
        FrameLayout backActionLayout = (FrameLayout) (view2 == null ? null :
                view2.findViewById(ViewIds.backLayout));
        backActionLayout.setOnClickListener(new ActionClickListener(this));
        this.sendClickListener = new SendClickListener(this);
        View view3 = this.getView();
        CustomEditText editText = (CustomEditText) (view3 == null ? null :
                view3.findViewById(ViewIds.messageEditText));
        TicketViewModel viewModel2 = this.viewModel;

        // Falls back to an empty field when there is no model or no saved message yet.
        String s = "";
        if (viewModel2 != null) {
            String message = viewModel2.ticketMessage;
            if (message != null) {
                s = message;
            }
        }

        // The text is restored before the watcher is added, so restoring it does not write the
        // same text back into the model.
        editText.setText(s);
        View view4 = this.getView();
        ((CustomEditText) (view4 == null ? null : view4.findViewById(ViewIds.messageEditText)))
        .addTextChangedListener(new TextWatcher() {
            // Reads the whole field rather than the changed range, so the model always holds the
            // full current message.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                View view = SupportFragment.this.getView();
                String s = String.valueOf(
                ((CustomEditText) (view == null ? null :
                view.findViewById(ViewIds.messageEditText)))
                .getText());
                TicketViewModel viewModel = SupportFragment.this.viewModel;
                if (viewModel != null) {
                    viewModel.setTicketMessage(s);
                }
                SupportFragment.this.updateSendButton();
            }

            public void beforeTextChanged(CharSequence s, int i2, int i3, int i4) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // Sets the initial button state for the restored text, since the watcher only fires on
        // later edits.
        this.updateSendButton();
        TicketViewModel ticketViewModelSend = this.viewModel;
        if (ticketViewModelSend != null) {
            LiveData ticketSentLiveData = ticketViewModelSend.ticketSent;
            if (ticketSentLiveData != null) {
                // Bound to the view lifecycle owner, so the observer is dropped when the view is
                // destroyed, even if the fragment stays.
                ticketSentLiveData.observe(this.getViewLifecycleOwner(), new TicketSendObserver(this));
            }
        }

        View view5 = this.getView();
        FrameLayout waitingActionLayout = (FrameLayout) (view5 == null ?
        null : view5.findViewById(ViewIds.waitingLayout));
        // 8 is View.GONE: the waiting overlay stays hidden until loadingState holds a value, which
        // is used directly as a visibility constant.
        int visibility = 8;
        LoadingViewModel loadingViewModel = SupportFragment.this.viewModel;
        if (loadingViewModel != null) {
            LiveData loadingState = loadingViewModel.loadingState;
            if (loadingState != null) {
                Integer value = (Integer) loadingState.getValue();
                if (value != null) {
                    visibility = value;
                }
            }
        }
        waitingActionLayout.setVisibility(visibility);
        LoadingViewModel viewModelWaiting = this.viewModel;
        if (viewModelWaiting != null) {
            LiveData waitingState = viewModelWaiting.loadingState;
            if (waitingState != null) {
                // The synchronous read above sets the first state; this observer applies later
                // changes.
                waitingState.observe(this.getViewLifecycleOwner(), new WaitingVisibilityObserver(this));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_support;
    }

    // The send button only reacts while the message contains non-blank text.
    public final void updateSendButton() {
        CharSequence s;
        View view = this.getView();
        s = ((CustomEditText) (view == null ? null : view.findViewById(ViewIds.messageEditText))).getText();
        // Whitespace-only input such as "   " counts as empty, so it leaves the button disabled.
        boolean hasText = (s != null) && !StringsKt.isBlank(s);
        View sendActionLayout = this.getView();
        FrameLayout sendLayout = (FrameLayout) (sendActionLayout == null ?
        null :
        sendActionLayout.findViewById(ViewIds.sendLayout));
        AppCompatImageView icon;
        int iconResource;
        if (hasText) {
            sendLayout.setOnClickListener(this.sendClickListener);
            View iconParent = this.getView();
            icon = (AppCompatImageView) (iconParent == null ?
            null :
            iconParent.findViewById(ViewIds.sendImageView));
            iconResource = R.drawable.ic_send;
        } else {
            // With a null listener a tap on the send layout runs no handler, and the icon below
            // shows the disabled drawable.
            sendLayout.setOnClickListener(null);
            View iconParent = this.getView();
            icon = (AppCompatImageView) (iconParent == null ? null : iconParent.findViewById(ViewIds.sendImageView));
            iconResource = R.drawable.ic_send_disabled;
        }
        icon.setImageResource(iconResource);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; resultCode and data are not read.
        if (requestCode == 100) {
            Listener listener = hostCallback;
            if (listener != null) {
                listener.notifyChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host context must implement Listener, or this cast throws ClassCastException.
        hostCallback = (Listener) context;
    }

    @Override
    public void onDetach() {
        hostCallback = null;
        super.onDetach();
    }

    /**
     * Passed to ViewModelLazy, which calls invoke only when the model has to be created, returning
     * the activity's default factory.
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
     * Supplies the activity's ViewModelStore, which makes the ticket model shared at activity
     * scope.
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
