/*
 * Stand-in for the DataBindingComponent that the data binding compiler writes for an app. The
 * project's binding adapters are all static, so the component carries nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
