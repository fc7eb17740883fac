/*
 * Builds nine bindable actions for one MeViewModel. Each is a BindingState with initial value 0
 * that wraps a MeActionCallback carrying the same view model and its own index from 0 to 8. The
 * field number matches the index, so action3 dispatches with index 3. All fields are final and are
 * set only in the constructor.
 */
package app.home.background;

import app.base.BannerData;
import app.base.BindingState;

/**
 * 功能描述：操作集合，持有九个操作项
 *
 */
public final class ActionSet extends BannerData {

    public final BindingState action0;
    public final BindingState action1;
    public final BindingState action2;
    public final BindingState action3;
    public final BindingState action4;
    public final BindingState action5;
    public final BindingState action6;
    public final BindingState action7;
    public final BindingState action8;

    /**
     * Every callback shares the one viewModel passed in here. Adding an action means adding a
     * field and giving its callback the next index, 9.
     */
    public ActionSet(MeViewModel viewModel) {
        // 初始化所有操作项
        this.action0 = new BindingState(0,
                new MeActionCallback(viewModel, 0));

        this.action1 = new BindingState(0,
                new MeActionCallback(viewModel, 1));

        this.action2 = new BindingState(0,
                new MeActionCallback(viewModel, 2));

        this.action3 = new BindingState(0,
                new MeActionCallback(viewModel, 3));

        this.action4 = new BindingState(0,
                new MeActionCallback(viewModel, 4));

        this.action5 = new BindingState(0,
                new MeActionCallback(viewModel, 5));

        this.action6 = new BindingState(0,
                new MeActionCallback(viewModel, 6));

        this.action7 = new BindingState(0,
                new MeActionCallback(viewModel, 7));

        this.action8 = new BindingState(0,
                new MeActionCallback(viewModel, 8));
    }
}
