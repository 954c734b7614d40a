package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates into an app (it is not in the
 * data-binding runtime): the app's bindings take no binding-adapter instances, so it is empty.
 */
public interface DataBindingComponent {
}
