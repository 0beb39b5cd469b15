package com.ixsanor.drama.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings (no data-binding compiler runs in this build): the layouts
 * hold no binding expressions, so there is nothing to execute; bindings with variables override
 * setVariable.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
