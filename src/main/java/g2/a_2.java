package g2;

import android.graphics.Rect;

import androidx.media3.common.util.ParsableBitArray;

import java.util.Arrays;

/**
 * What the VobSub subtitle decoder (TaskHolder's initialization-data constructor) keeps: the four
 * colours of the current subpicture {@link #a}, whether the "size:" plane is known {@link #b} and
 * whether colours were set {@link #c}, the IDX palette {@link #d}, the plane size {@link #e} x
 * {@link #f}, the subpicture area {@link #g} and the offsets of its two fields {@link #h}, {@link #i}.
 */
public final class a_2 {
    public final int[] a = new int[4];
    public boolean b;
    public boolean c;
    public int[] d;
    public int e;
    public int f;
    public Rect g;
    public int h = -1;
    public int i = -1;

    /** The palette entry at {@code index}, or the first entry when the index is outside it. */
    public static int a(int index, int[] palette) {
        return index >= 0 && index < palette.length ? palette[index] : palette[0];
    }

    /** {@code color} with the 4-bit {@code alpha} scaled to 0..255 in its top byte. */
    public static int c(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha * 0x11) << 24);
    }

    /**
     * Decodes one interlaced field of run-length coded 2-bit pixels into {@code pixels}: the even
     * rows when {@code even}, else the odd ones. Each row starts on a byte boundary.
     */
    public void b(ParsableBitArray bits, boolean even, Rect area, int[] pixels) {
        int width = area.width();
        int height = area.height();
        int x = 0;
        int y = even ? 0 : 1;
        int out = y * width;
        while (true) {
            int value = 0;
            int colorIndex;
            int runLength;
            boolean ended = false;
            for (int shift = 1; value < shift && shift <= 0x40; shift <<= 2) {
                if (bits.bitsLeft() < 4) {
                    ended = true;
                    break;
                }
                value = (value << 4) | bits.readBits(4);
            }
            if (ended) {
                colorIndex = 0;
                runLength = width;
            } else {
                colorIndex = value & 3;
                runLength = value < 4 ? width : value >> 2;
            }
            int length = Math.min(runLength, width - x);
            if (length > 0) {
                Arrays.fill(pixels, out, out + length, a[colorIndex]);
                out += length;
                x += length;
            }
            if (x >= width) {
                y += 2;
                if (y >= height) {
                    return;
                }
                x = 0;
                out = y * width;
                bits.byteAlign();
            }
        }
    }
}
