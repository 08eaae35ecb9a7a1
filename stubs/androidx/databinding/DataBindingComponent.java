// Stands in for the androidx.databinding runtime (not served here): the data-binding component type,
// which the data-binding compiler would generate for the app. No app binding adapter needs an instance.
package androidx.databinding;

public interface DataBindingComponent {
}
