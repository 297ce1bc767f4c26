/*
 * Concrete activity_main binding with no layout variables. The public constructor has mapBindings
 * walk the view tree and fill an array at the slots given in sViewsWithIds; the private
 * constructor then casts those slots into fields. The dirty-flag methods keep ViewDataBinding's
 * rebind cycle working, but executeBindings only clears the flags, since nothing is bound.
 */
package com.peltero.aitrans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltero.aitrans.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // nav_view goes in slot 1 because slot 0 is the root layout.
        sViewsWithIds.put(R.id.nav_view, 1);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1 straight away.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root in slot 0 plus one view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already read; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks everything dirty, and requestRebind schedules executeBindings to clear
            // it.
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
        // Accepts any variable id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
