package app.news;

/**
 * Spacer item of view type 2 with a fixed height and color.
 */
public final class FixedSpacing extends BaseHistoryItem {
    public final int height;
    public final int viewColor;

    public FixedSpacing(int height, int viewColor) {
        this.height = height;
        this.viewColor = viewColor;
    }

    /** ItemBinder sizes and colours the spacer row by these names. */
    public final int getSize() {
        return height;
    }

    public final int getColor() {
        return viewColor;
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
