package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action that redraws the owner's adapter row at the stored position.
 */
public final class ReloadAction implements Function0 {
    public final NewsPreviewBaseActivity owner;
    public final int position;

    public ReloadAction(NewsPreviewBaseActivity newsPreviewBaseActivity, int position) {
        this.owner = newsPreviewBaseActivity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        this.owner.getAdapter().notifyItemChanged(this.position);
        return Unit.INSTANCE;
    }
}
