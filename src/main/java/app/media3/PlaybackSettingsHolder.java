/*
 * Builds four binding states for a MediaItemViewModel, each starting at 0 with its own handler
 * bound to that view model.
 */
package app.media3;

import app.util6.ActionRunner;
import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.translate.ActionLambda;

public final class PlaybackSettingsHolder extends BannerData {

    @org.jetbrains.annotations.NotNull
    public final BindingState actionState;
    public boolean enabled;

    @org.jetbrains.annotations.NotNull
    public final BindingState2 progressState;

    @org.jetbrains.annotations.NotNull
    public final BindingState progressState2;

    @org.jetbrains.annotations.NotNull
    public final BindingState2 subtitleState;

    public PlaybackSettingsHolder(MediaItemViewModel mediaItemViewModel) {
        ViewClickListener viewClickListener = new ViewClickListener(mediaItemViewModel, 1);
        this.progressState = new BindingState2(0, viewClickListener);
        ActionRunner actionRunner = new ActionRunner(mediaItemViewModel, 19);
        this.progressState2 = new BindingState(0, actionRunner);
        ViewClickListener viewClickListener2 = new ViewClickListener(mediaItemViewModel, 2);
        this.subtitleState = new BindingState2(0, viewClickListener2);
        // ActionLambda also receives this holder. progressState, progressState2 and subtitleState
        // are all assigned before it is built, while actionState is not yet set at that point.
        ActionLambda actionLambda = new ActionLambda(22, mediaItemViewModel, this);
        this.actionState = new BindingState(0, actionLambda);
    }
}
