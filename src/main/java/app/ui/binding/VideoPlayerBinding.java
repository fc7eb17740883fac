/*
 * Base holding a PlayerView, an included PlayerControlsBinding and a mutable ConfirmViewModel
 * slot. ShortVideoBinding extends it and forwards the view model into the included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.page.load.ConfirmViewModel;

public abstract class VideoPlayerBinding extends G0.u_2 {

    public ConfirmViewModel mViewModel;

    public final PlayerControlsBinding itemBinding;

    public final PlayerView playerView;

    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              PlayerControlsBinding itemBinding, PlayerView playerView) {
        super(root, 1, bindingComponent);
        this.itemBinding = itemBinding;
        this.playerView = playerView;
    }
}
