/*
 * Gives API-backed view models one place to collect their Rx subscriptions and an error message
 * live data, and disposes the subscriptions when cleared.
 */
package app.viewmodel;

// Base functionality for API-backed view models
public abstract class BaseViewModel extends LoadingViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final androidx.lifecycle.MutableLiveData<String> errorMessage = new androidx.lifecycle.MutableLiveData<>();

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        // Disposing ends every subscription subclasses added, so their callbacks stop after the
        // view model is cleared.
        this.disposables.dispose();
        super.onCleared();
    }
}
