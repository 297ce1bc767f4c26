/*
 * Builds FragmentTransingBinding from an inflated layout. mapBindings gathers the root
 * LinearLayout and the six id-mapped views into a seven-slot array. The constructor casts each
 * slot to its field type and tracks pending work in a dirty-flag word. With no variables or
 * observables, executeBindings only clears that word.
 */
package com.peltero.aitrans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peltero.aitrans.R;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public class FragmentTransingBindingImpl extends FragmentTransingBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor. For example, the
        // SeekBar comes from slot 5 and the title TextView from slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.include_bar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.doc_title, 3);
        sViewsWithIds.put(R.id.doc_from_to, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.btn_background, 6);
    }

    /**
     * Starts at -1, so everything is dirty, until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTransingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentTransingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The bar at slot 1 is
        // bound through MergeNavigationBarModuleBinding.bind rather than cast.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , MergeNavigationBarModuleBinding.bind((View) bindings[1])
            , (SeekBar) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is dropped after mapping, and setRootTag records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, which will only reset the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any variable id is reported as set, although nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A zero word is what hasPendingBindings reads as no pending work.
            mDirtyFlags = 0;
        }
    }
}
