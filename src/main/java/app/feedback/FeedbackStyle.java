package app.feedback;

import style.ContainerStyle;
import style.ViewStyle;

/**
 * The click styles of the feedback form, bound as one variable: the three image slots' remove
 * icons, the submit button, and the container of the slots.
 */
public class FeedbackStyle {

    public ViewStyle firstRemoveStyle;
    public ViewStyle secondRemoveStyle;
    public ViewStyle thirdRemoveStyle;
    public ViewStyle submitStyle;
    public ContainerStyle slotStyle;

    public FeedbackStyle(ViewStyle firstRemoveStyle, ViewStyle secondRemoveStyle, ViewStyle thirdRemoveStyle,
            ViewStyle submitStyle, ContainerStyle slotStyle) {
        this.firstRemoveStyle = firstRemoveStyle;
        this.secondRemoveStyle = secondRemoveStyle;
        this.thirdRemoveStyle = thirdRemoveStyle;
        this.submitStyle = submitStyle;
        this.slotStyle = slotStyle;
    }
}
