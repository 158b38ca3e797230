package androidx.databinding;

// The app's binding component interface (data binding generates it per app); this app declares no binding adapters
public interface DataBindingComponent {
}
