// Stand-in for android.databinding.DataBindingComponent of the Android data binding runtime (no
// served version matches the generated classes). The app has no binding adapters, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
