package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A data binding whose variables are set through their setters (none by id) and whose bound values
 * are plain objects, not observable fields.
 */
public abstract class PlainDataBinding extends ViewDataBinding {
    protected PlainDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is accepted; values go in through each
        // subclass's own setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field change ever triggers a rebind.
        return false;
    }
}
