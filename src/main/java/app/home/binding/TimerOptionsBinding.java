/*
 * Wires four rows of a list layout to position-numbered click listeners that all route into
 * onItemClick. Positions 1 to 3 pause through the view model, and position 4 posts a close action
 * on its eventLive. The constructor marks bit 2 dirty and requests a rebind, and executeBindings
 * then attaches the listeners once. Changing the view model only flags bit 1, because clicks read
 * the model when they happen.
 */
package app.home.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.data.PauseDialogAction;
import app.data.ValueHolder;
import app.ui.click.PositionClickListener;
import app.viewmodel.PauseViewModel;

/*
    this class handles customer selection for making vpn pause for 5, 30, 60 mins and cancelling the dialog.
 */
public class TimerOptionsBinding extends ListLayoutBinding implements PositionClickListener.ItemClickCallback {
    public final View.OnClickListener closeListener;
    public final View.OnClickListener option30Listener;
    public final View.OnClickListener option60Listener;
    public final View.OnClickListener option5Listener;
    /**
     * Bitmask guarded by synchronized(this): 1 means the view model changed, 2 means the listeners
     * need attaching. It starts as all bits and is set to 2 by the constructor.
     */
    public long dirtyFlags = -1;
    public final LinearLayout option5Row;
    public final LinearLayout option30Row;
    public final LinearLayout option60Row;
    public final LinearLayout closeRow;

    public TimerOptionsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view));
    }

    private TimerOptionsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // objArr index 0 is the root container and indices 1 to 4 are the rows. A local field
        // count of 0 means no observables are tracked.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[0]);
        // Clears the tag that mapBindings used to find this view.
        this.listContainer.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[1];
        this.option5Row = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[2];
        this.option30Row = linearLayout2;
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) objArr[3];
        this.option60Row = linearLayout3;
        linearLayout3.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) objArr[4];
        this.closeRow = linearLayout4;
        linearLayout4.setTag(null);
        // Tags the root with this binding so data binding can look it up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers given here match onItemClick's branches: 4 closes, 2 is 30 minutes, 3 is 60
        // and 1 is 5.
        this.closeListener = new PositionClickListener(this, 4);
        this.option30Listener = new PositionClickListener(this, 2);
        this.option60Listener = new PositionClickListener(this, 3);
        this.option5Listener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 2 makes the pending rebind attach the listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    // Collects the five bound views (root plus four rows) into an array
    private static Object[] mapBindings(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // The 5 is the number of bound views. The nulls mean there are no included layouts and no
        // extra views with ids.
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null);
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean z = false;
        if (position == 1) {
            PauseViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                z = true;
            }
            if (z) {
                viewModel.pauseForMinutes(5);
            }
        } else if (position == 2) {
            PauseViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                z = true;
            }
            if (z) {
                viewModel2.pauseForMinutes(30);
            }
        } else if (position == 3) {
            PauseViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                z = true;
            }
            if (z) {
                viewModel3.pauseForMinutes(60);
            }
        } else if (position == 4) {
            PauseViewModel viewModel4 = this.viewModel;
            if (viewModel4 != null) {
                z = true;
            }
            if (z) {
                viewModel4.eventLive.setValue(new ValueHolder<>(PauseDialogAction.CLOSE_PAUSE_DIALOG));
            }
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are swapped to 0 under the lock, and the views are updated outside it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After the constructor j is 2, so the listeners are set. After setViewModel alone j is 1,
        // so nothing runs here.
        if ((j & 2) != 0) {
            this.option5Row.setOnClickListener(this.option5Listener);
            this.option30Row.setOnClickListener(this.option30Listener);
            this.option60Row.setOnClickListener(this.option60Listener);
            this.closeRow.setOnClickListener(this.closeListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // There are no observable fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void setViewModel(PauseViewModel pauseViewModel) {
        this.viewModel = pauseViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells the binding's observers that property id 1 changed.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variableId is treated as the view model and true is returned. A value of another
        // type fails the cast with ClassCastException.
        setViewModel((PauseViewModel) value);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 2, dropping bit 1, so the listeners are attached again.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
