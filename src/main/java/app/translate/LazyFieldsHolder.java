/*
 * A BannerData that builds all seven bindings of one TranslateViewModel in its constructor, so
 * every field is set before the holder is shared. Each binding wraps a TranslateAction2 of its own
 * kind, and TranslateAction2 alone gives each number its meaning. Changing a number here changes
 * which action that binding reaches.
 */
package app.translate;

import app.base.BannerData;
import app.base.BindingState;

/**
 * Seven bindings in mode 0, each built around TranslateAction2 kinds 0 and 2 through 7. Kind 1 is
 * used by TranslateAction instead.
 */
public final class LazyFieldsHolder extends BannerData {
    public final BindingState firstLazy;
    public final BindingState secondLazy;
    public final BindingState thirdLazy;
    public final BindingState fourthLazy;
    public final BindingState fifthLazy;
    public final BindingState sixthLazy;
    public final BindingState seventhLazy;

    public LazyFieldsHolder(TranslateViewModel translateViewModel) {
        this.firstLazy = new BindingState(0, new TranslateAction2(translateViewModel, 0));
        this.secondLazy = new BindingState(0, new TranslateAction2(translateViewModel, 2));
        this.thirdLazy = new BindingState(0, new TranslateAction2(translateViewModel, 3));
        this.fourthLazy = new BindingState(0, new TranslateAction2(translateViewModel, 4));
        this.fifthLazy = new BindingState(0, new TranslateAction2(translateViewModel, 5));
        this.sixthLazy = new BindingState(0, new TranslateAction2(translateViewModel, 6));
        this.seventhLazy = new BindingState(0, new TranslateAction2(translateViewModel, 7));
    }
}
