package app.viewmodel;

// Base functionality for API-backed view models
public abstract class BaseViewModel extends LoadingViewModel {
    public final j.a.p.a disposables = new j.a.p.a();
    public final g.r.q_2<String> errorMessage = new g.r.q_2<>();

    @Override // g.r.y
    public void onCleared() {
        this.disposables.f();
        super.onCleared();
    }
}
