package app.media3;

public interface SelectionListener {

    /**
     * Selection and checked state are reported separately for the same result.
     */
    void onSelectedChanged(PlayHelper result, boolean selected);

    void onCheckedChanged(PlayHelper result, boolean checked);
}
