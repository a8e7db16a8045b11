// Generated-form data-binding component interface (what the data-binding compiler writes; the
// runtime AAR does not contain it). The app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
