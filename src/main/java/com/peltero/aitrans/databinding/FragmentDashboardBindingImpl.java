/*
 * Concrete fragment_dashboard binding. mapBindings fills slots 0 to 3 from the root and the three
 * mapped ids. The constructor wraps the include in its own binding and the stub in a
 * ViewStubProxy, then links the proxy back to this binding. There are no variables, so
 * executeBindings only clears the dirty flags.
 */
package com.peltero.aitrans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.aitrans.R;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_bar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        // Slots are include_bar 1, recycler 2 and layout_stub_btn 3, plus the root at 0, hence the
        // array size of 4.
        sViewsWithIds.put(R.id.layout_stub_btn, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not the slot order; for example, the recycler
        // comes from slot 2 but is passed last.
        super(bindingComponent, root, 0
            , MergeNavigationBarModuleBinding.bind((View) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[3])
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the proxy to this binding so that a binding made when the stub inflates is tied to
        // it; this needs the field, so it runs after super.
        this.layoutStubBtn.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
