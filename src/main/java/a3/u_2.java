package a3;

/** The table of layouts that a layout includes; B sets the includes of one view. */
public class u_2 extends databinding.LayoutBinding.Includes {

    public u_2(int bindingCount) {
        super(bindingCount);
    }

    public void B(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
