/*
 * Concrete fragment_notifications binding. mapBindings fills a five-slot array, with the root at 0
 * and the four mapped ids at 1 to 4. The constructor wraps the include in its own binding and
 * casts the three TextViews in the base constructor's order. executeBindings only clears the dirty
 * flags because the layout binds nothing.
 */
package com.peltero.aitrans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peltero.aitrans.R;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_bar, 1);
        sViewsWithIds.put(R.id.tv_xieyi, 2);
        sViewsWithIds.put(R.id.tv_yinsi, 3);
        // Slots run include_bar 1, tv_xieyi 2, tv_yinsi 3 and tv_rollback 4, so with the root the
        // array size is 5.
        sViewsWithIds.put(R.id.tv_rollback, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentNotificationsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvRollback comes second in the field order but is read from slot 4, the last mapped
        // slot.
        super(bindingComponent, root, 0
            , MergeNavigationBarModuleBinding.bind((View) bindings[1])
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag to 1 leaves a rebind pending until executeBindings clears it.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
