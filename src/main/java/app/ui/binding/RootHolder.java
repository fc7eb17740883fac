package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import root.RootProvider;

public final class RootHolder implements RootProvider {

    public final FrameLayout root;
    public final FrameLayout container;

    public RootHolder(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
