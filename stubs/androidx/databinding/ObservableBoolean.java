// Stands in for the androidx.databinding runtime (not served here): an observable boolean value.
package androidx.databinding;

/**
 * Unlike the library, this stub has no get or set, so the value can be neither read nor changed.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }
}
