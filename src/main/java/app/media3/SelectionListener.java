package app.media3;

public interface SelectionListener {

    /**
     * Selection and checked state are reported separately for the same result.
     */
    void onSelectedChanged(PlayerController result, boolean selected);

    void onCheckedChanged(PlayerController result, boolean checked);
}
