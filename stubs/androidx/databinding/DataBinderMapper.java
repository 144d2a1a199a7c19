/*
 * Stand-in for androidx.databinding:databinding-runtime (not served here): the base of the
 * per-module mappers that turn an inflated layout into its binding class.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The mappers of the modules this one depends on; DataBindingUtil asks them in turn. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
