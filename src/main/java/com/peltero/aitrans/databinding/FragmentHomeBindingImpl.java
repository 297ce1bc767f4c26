/*
 * Concrete fragment_home binding. mapBindings walks the view tree into a 13-slot array, with the
 * root at 0 and twelve mapped ids at 1 to 12. The constructor casts each slot into the field at
 * the matching position of the base constructor and wraps the include in its own binding. There
 * are no variables, so executeBindings only clears the dirty flags.
 */
package com.peltero.aitrans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peltero.aitrans.R;
import com.peltero.library.databinding.MergeNavigationBarModuleBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_bar, 1);
        sViewsWithIds.put(R.id.tv_from, 2);
        sViewsWithIds.put(R.id.ic_exchange, 3);
        sViewsWithIds.put(R.id.tv_to, 4);
        sViewsWithIds.put(R.id.tv_des, 5);
        sViewsWithIds.put(R.id.layout_doc, 6);
        sViewsWithIds.put(R.id.layout_img, 7);
        sViewsWithIds.put(R.id.tv_file_name, 8);
        sViewsWithIds.put(R.id.tv_from_to, 9);
        sViewsWithIds.put(R.id.layout_del, 10);
        sViewsWithIds.put(R.id.btn_upload, 11);
        // The ids take slots 1 to 12 in layout order, so the array size is 13.
        sViewsWithIds.put(R.id.recycler, 12);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical field order; for example, tvFrom is the tenth argument
        // but comes from slot 2, and tvTo, passed last, comes from slot 4.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (ImageView) bindings[3]
            , MergeNavigationBarModuleBinding.bind((View) bindings[1])
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 1 marks the binding dirty and lets requestRebind schedule
            // executeBindings.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
