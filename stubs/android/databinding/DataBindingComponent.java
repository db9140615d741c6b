// Stand-in for the data binding runtime's DataBindingComponent (the runtime is not served): the
// component handed through to every binding; the app declares no binding adapters that need one.
package android.databinding;

public interface DataBindingComponent {
}
