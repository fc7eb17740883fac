/*
 * Static table of binding variable names: id 0 is "_all", id 1 is "viewModel".
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray variableNames = new SparseArray<>(2);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "viewModel");
    }
}
