package includes;

/** The table of layouts that a layout includes, for mapping its views. */
public class LayoutIncludes extends databinding.LayoutBinding.Includes {
    public LayoutIncludes(int bindingCount) {
        super(bindingCount);
    }
}
