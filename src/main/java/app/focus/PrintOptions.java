/*
 * An immutable value holding two ints and three flags, with equals and hashCode based on all five
 * fields. The full constructor takes a bit mask in the style of Kotlin default arguments, where
 * each set bit replaces the matching argument with its default. The two-argument constructor
 * leaves every flag false. toString returns an empty string.
 */
package app.focus;

import app.text.StringHelper;

public final class PrintOptions {
    public final boolean isCollated;
    public final boolean isColor;
    public final boolean isDuplex;
    public final int width;
    public final int height;

    // Bits of mask mark the arguments that take their default value.
    public PrintOptions(int width, int height, boolean isColor, boolean isDuplex, boolean isCollated, int mask) {
        // For example, mask 3 with width 5 and height 7 yields width -1 and height -1, while mask
        // 0 keeps every argument as given.
        int resolvedWidth = (mask & 1) != 0 ? -1 : width;
        int resolvedHeight = (mask & 2) != 0 ? -1 : height;
        boolean resolvedColor = (mask & 4) != 0 ? false : isColor;
        boolean resolvedDuplex = (mask & 8) != 0 ? false : isDuplex;
        boolean resolvedCollated = (mask & 16) != 0 ? false : isCollated;
        this.width = resolvedWidth;
        this.height = resolvedHeight;
        this.isColor = resolvedColor;
        this.isDuplex = resolvedDuplex;
        this.isCollated = resolvedCollated;
    }

    /**
     * A plain action row of the result screen: its label (width) and icon (height) resources, no
     * switch (isColor), not checked (isDuplex) and no divider (isCollated).
     */
    public PrintOptions(int width, int height) {
        this(width, height, false, false, false, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrintOptions)) {
            return false;
        }
        PrintOptions printOptions = (PrintOptions) obj;
        // Every field must match, checked from width through isCollated.
        return this.width == printOptions.width ? this.height == printOptions.height ? this.isColor == printOptions.isColor ? this.isDuplex == printOptions.isDuplex ? this.isCollated == printOptions.isCollated : false : false : false : false;
    }

    @Override
    public final int hashCode() {
        // Mixes width first and isCollated last, multiplying by 31 between steps, so it stays
        // consistent with equals comparing all five fields.
        int result = Integer.hashCode(this.width) * 31;
        return Boolean.hashCode(this.isCollated) + ((Boolean.hashCode(this.isDuplex) + ((Boolean.hashCode(this.isColor) + StringHelper.combineHash(this.height, result, 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "";
    }
}
