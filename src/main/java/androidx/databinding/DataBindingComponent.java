package androidx.databinding;

/**
 * The app's binding-adapter component, which the data binding compiler generates per app: this app
 * declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
