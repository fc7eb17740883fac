package style;

/** The styles of a screen's own controls. */
public class ScreenStyle {

    /** The back icon's style. */
    public ViewStyle backIconStyle;

    public ScreenStyle(ViewStyle backIconStyle) {
        this.backIconStyle = backIconStyle;
    }
}
