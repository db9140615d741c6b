// Stand-in for the data binding runtime's DataBinderMapper (the runtime is not served): maps an
// inflated layout to its binding class; the app's DataBinderMapperImpl implements it.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);
}
