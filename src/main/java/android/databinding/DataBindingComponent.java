package android.databinding;

/**
 * The app declares no binding adapters of its own, so the component offers nothing; the binding
 * classes only pass it along.
 */
public interface DataBindingComponent {
}
