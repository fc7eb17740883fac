package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action that calls m on the owner's adapter with the stored position.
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
        this.owner.getAdapter().m(this.position);
        return Unit.INSTANCE;
    }
}
