// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls.
package com.mbridge.msdk.out;

/** A banner's size: a standard kind, or a width and height in dp. */
public class BannerSize {
    public static final int STANDARD_TYPE = 4;
    public static final int SMART_TYPE = 3;

    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getType() { return type; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
