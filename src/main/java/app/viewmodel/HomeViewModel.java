package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// Holds a value that PostValueRunnable hands to its live data on the main thread
public class HomeViewModel<T> extends ViewModel {
    public final MutableLiveData<T> liveData = new MutableLiveData<>();
    public T pendingValue;
}
