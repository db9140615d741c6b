// Stand-in for the data binding runtime's ViewDataBinding (the runtime is not served): the base of
// every generated binding. mapBindings finds a layout's views from their tags ("layout/<name>_0"
// on the root, "binding_N"), from the ids the binding asks for and from its included layouts;
// a change request posts one pass on the main thread that runs the pending bindings.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    /** One registration per local field: the observable watched and its callback. */
    private final Observable[] mLocalFieldObservables;
    private final Observable.OnPropertyChangedCallback[] mLocalFieldCallbacks;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservables = new Observable[localFieldCount];
        mLocalFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** Marks every bound value changed and requests a pass. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the changed values to the views. */
    protected abstract void executeBindings();

    /**
     * The app reads its own tags from root views (after mapBindings cleared the layout tags), so
     * the binding is not kept in the root's tag; nothing looks a binding up from its view.
     */
    protected void setRootTag(View view) {
    }

    /** An included binding passes its change requests on to the binding that includes it. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** An included binding's pass is its outermost binding's pass. */
    private void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pending bindings within this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Watches observable as local field localFieldId: its property changes reach onFieldChange,
     * and a change that onFieldChange accepts requests a pass. Returns whether the watched
     * object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = mLocalFieldObservables[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(mLocalFieldCallbacks[localFieldId]);
        }
        mLocalFieldObservables[localFieldId] = observable;
        mLocalFieldCallbacks[localFieldId] = null;
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            mLocalFieldCallbacks[localFieldId] = callback;
            observable.addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    /**
     * Walks the tree under root and returns its views and included bindings by slot: the root's
     * "layout/<name>_0" tag and "binding_N" tags give the slot of a view, otherwise its id in
     * viewsWithIds does; a child of the view in slot N whose root tag names a layout that includes
     * lists for N is bound through the mapper and its binding put in the slot listed with it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = index >= 0 && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : findInclude(child, included, includes.indexes[index], bindings);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in layouts of the first layout not yet bound whose root child is. */
    private static int findInclude(View child, String[] layouts, int[] indexes, Object[] bindings) {
        if (!(child.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int i = 0; i < layouts.length; i++) {
            if (name.equals(layouts[i]) && bindings[indexes[i]] == null) {
                return i;
            }
        }
        return -1;
    }

    /** For each slot of a view that holds includes: their layout names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
