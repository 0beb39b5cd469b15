/*
 * Binding for the launcher layout that has no view fields and only forwards its arguments.
 */
package com.ixsanor.drama.databinding;

import android.view.View;

public abstract class ActivityLauncherBinding extends PlainBinding {
    protected ActivityLauncherBinding(Object component, View root) {
        super(component, root);
    }
}
