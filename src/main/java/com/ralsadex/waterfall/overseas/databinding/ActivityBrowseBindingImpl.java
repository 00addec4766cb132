/*
 * Binds the browse activity layout through data binding. The static table assigns three view ids
 * to slots 1 to 3 of the four-slot array that mapBindings fills, slot 0 being the root, and the
 * private constructor passes those slots to the superclass. Construction marks the binding dirty
 * and asks for a rebind. executeBindings then clears the flags and forwards the work to the
 * binding inflated from the scroll stub, once that exists.
 */
package com.ralsadex.waterfall.overseas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ralsadex.browser.portal.browse.view.VirtualCursorLayout;
import com.ralsadex.browser.portal.browse.viewmodel.BrowserViewModel;
import com.ralsadex.waterfall.overseas.R;

public class ActivityBrowseBindingImpl extends ActivityBrowseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its index in the bindings array. The private constructor
        // reads the same indices, so changing one side alone hands the wrong view to a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flVideoContainer, 1);
        sViewsWithIds.put(R.id.vs_scroll_middle, 2);
        sViewsWithIds.put(R.id.cursor_layout, 3);
    }

    public ActivityBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VirtualCursorLayout) bindings[3]
            , (VirtualCursorLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.portalBrowseWebContainerRoot.setTag(null);
        // Registering this binding with the stub proxy ties the binding created when the stub
        // inflates to this one.
        this.vsScrollMiddle.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is set here, but any nonzero value makes hasPendingBindings return
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((BrowserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BrowserViewModel ViewModel) {
        // Only the reference is kept: no dirty bit is set, and executeBindings reads nothing from
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated, so nothing is forwarded before
        // then.
        if (vsScrollMiddle.getBinding() != null) {
            executeBindingsOn(vsScrollMiddle.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
