/*
 * Keeps a fixed table of 48 symbol formats and derives each format's total codeword count. Each
 * entry holds the symbol's width and height, its data width and height, and its error-correction
 * block layout. Entries 0x01 to 0x18 are square (width equals height) and 0x19 to 0x30 are
 * rectangular. Every entry's versionNumber is its array index plus one, so VERSIONS[n - 1] is
 * version n as long as the table stays in order. The constructor stores its arguments and sums,
 * over the block groups of its ECBlocks, count times (dataCodewords plus ecCodewords) into
 * totalCodewords. toString prints the version number in decimal.
 */
package app.codec.version;

import ecc.ECBlockGroup;
import ecc.ECBlocks;

/**
 * 符号版本，表示符号的类型。
 * 有两种不同的符号格式，一种是正方形的，另一种是矩形的。
 */
public final class SymbolVersion {
    /**
     * 全部 48 个符号版本
     */
    public static final SymbolVersion[] VERSIONS = {
            new SymbolVersion(0x01, 0x0a, 0x0a, 0x08, 0x08,
                    new ECBlocks(0x05, new ECBlockGroup(0x01, 0x03, 0x05))
            ),
            new SymbolVersion(0x02, 0x0c, 0x0c, 0x0a, 0x0a,
                    new ECBlocks(0x07, new ECBlockGroup(0x01, 0x05, 0x05))
            ),
            new SymbolVersion(0x03, 0x0e, 0x0e, 0x0c, 0x0c,
                    new ECBlocks(0x0a, new ECBlockGroup(0x01, 0x08, 0x05))
            ),
            new SymbolVersion(0x04, 0x10, 0x10, 0x0e, 0x0e,
                    new ECBlocks(0x0c, new ECBlockGroup(0x01, 0x0c, 0x05))
            ),
            new SymbolVersion(0x05, 0x12, 0x12, 0x10, 0x10,
                    new ECBlocks(0x0e, new ECBlockGroup(0x01, 0x12, 0x05))
            ),
            new SymbolVersion(0x06, 0x14, 0x14, 0x12, 0x12,
                    new ECBlocks(0x12, new ECBlockGroup(0x01, 0x16, 0x05))
            ),
            new SymbolVersion(0x07, 0x16, 0x16, 0x14, 0x14,
                    new ECBlocks(0x14, new ECBlockGroup(0x01, 0x1e, 0x05))
            ),
            new SymbolVersion(0x08, 0x18, 0x18, 0x16, 0x16,
                    new ECBlocks(0x18, new ECBlockGroup(0x01, 0x24, 0x05))
            ),
            new SymbolVersion(0x09, 0x1a, 0x1a, 0x18, 0x18,
                    new ECBlocks(0x1c, new ECBlockGroup(0x01, 0x2c, 0x05))
            ),
            new SymbolVersion(0x0a, 0x20, 0x20, 0x0e, 0x0e,
                    new ECBlocks(0x24, new ECBlockGroup(0x01, 0x3e, 0x05))
            ),
            new SymbolVersion(0x0b, 0x24, 0x24, 0x10, 0x10,
                    new ECBlocks(0x2a, new ECBlockGroup(0x01, 0x56, 0x05))
            ),
            new SymbolVersion(0x0c, 0x28, 0x28, 0x12, 0x12,
                    new ECBlocks(0x30, new ECBlockGroup(0x01, 0x72, 0x05))
            ),
            new SymbolVersion(0x0d, 0x2c, 0x2c, 0x14, 0x14,
                    new ECBlocks(0x38, new ECBlockGroup(0x01, 0x90, 0x05))
            ),
            new SymbolVersion(0x0e, 0x30, 0x30, 0x16, 0x16,
                    new ECBlocks(0x44, new ECBlockGroup(0x01, 0xae, 0x05))
            ),
            new SymbolVersion(0x0f, 0x34, 0x34, 0x18, 0x18,
                    new ECBlocks(0x2a, new ECBlockGroup(0x02, 0x66, 0x05))
            ),
            new SymbolVersion(0x10, 0x40, 0x40, 0x0e, 0x0e,
                    new ECBlocks(0x38, new ECBlockGroup(0x02, 0x8c, 0x05))
            ),
            new SymbolVersion(0x11, 0x48, 0x48, 0x10, 0x10,
                    new ECBlocks(0x24, new ECBlockGroup(0x04, 0x5c, 0x05))
            ),
            new SymbolVersion(0x12, 0x50, 0x50, 0x12, 0x12,
                    new ECBlocks(0x30, new ECBlockGroup(0x04, 0x72, 0x05))
            ),
            new SymbolVersion(0x13, 0x58, 0x58, 0x14, 0x14,
                    new ECBlocks(0x38, new ECBlockGroup(0x04, 0x90, 0x05))
            ),
            new SymbolVersion(0x14, 0x60, 0x60, 0x16, 0x16,
                    new ECBlocks(0x44, new ECBlockGroup(0x04, 0xae, 0x05))
            ),
            new SymbolVersion(0x15, 0x68, 0x68, 0x18, 0x18,
                    new ECBlocks(0x38, new ECBlockGroup(0x06, 0x88, 0x05))
            ),
            new SymbolVersion(0x16, 0x78, 0x78, 0x12, 0x12,
                    new ECBlocks(0x44, new ECBlockGroup(0x06, 0xaf, 0x05))
            ),
            new SymbolVersion(0x17, 0x84, 0x84, 0x14, 0x14,
                    new ECBlocks(0x3e, new ECBlockGroup(0x08, 0xa3, 0x05))
            ),
            new SymbolVersion(0x18, 0x90, 0x90, 0x16, 0x16,
                    new ECBlocks(0x3e, new ECBlockGroup(0x08, 0x9c, 0x05), new ECBlockGroup(0x02, 0x9b, 0x05))
            ),

            new SymbolVersion(0x19, 0x08, 0x12, 0x06, 0x10,
                    new ECBlocks(0x07, new ECBlockGroup(0x01, 0x05, 0x05))
            ),
            new SymbolVersion(0x1a, 0x08, 0x20, 0x06, 0x0e,
                    new ECBlocks(0x0b, new ECBlockGroup(0x01, 0x0a, 0x05))
            ),
            new SymbolVersion(0x1b, 0x0c, 0x1a, 0x0a, 0x18,
                    new ECBlocks(0x0e, new ECBlockGroup(0x01, 0x10, 0x05))
            ),
            new SymbolVersion(0x1c, 0x0c, 0x24, 0x0a, 0x10,
                    new ECBlocks(0x12, new ECBlockGroup(0x01, 0x16, 0x05))
            ),
            new SymbolVersion(0x1d, 0x10, 0x24, 0x0e, 0x10,
                    new ECBlocks(0x18, new ECBlockGroup(0x01, 0x20, 0x05))
            ),
            new SymbolVersion(0x1e, 0x10, 0x30, 0x0e, 0x16,
                    new ECBlocks(0x1c, new ECBlockGroup(0x01, 0x31, 0x05))
            ),
            new SymbolVersion(0x1f, 0x08, 0x30, 0x06, 0x16,
                    new ECBlocks(0x0f, new ECBlockGroup(0x01, 0x12, 0x05))
            ),
            new SymbolVersion(0x20, 0x08, 0x40, 0x06, 0x0e,
                    new ECBlocks(0x12, new ECBlockGroup(0x01, 0x18, 0x05))
            ),
            new SymbolVersion(0x21, 0x08, 0x50, 0x06, 0x12,
                    new ECBlocks(0x16, new ECBlockGroup(0x01, 0x20, 0x05))
            ),
            new SymbolVersion(0x22, 0x08, 0x60, 0x06, 0x16,
                    new ECBlocks(0x1c, new ECBlockGroup(0x01, 0x26, 0x05))
            ),
            new SymbolVersion(0x23, 0x08, 0x78, 0x06, 0x12,
                    new ECBlocks(0x20, new ECBlockGroup(0x01, 0x31, 0x05))
            ),
            new SymbolVersion(0x24, 0x08, 0x90, 0x06, 0x16,
                    new ECBlocks(0x24, new ECBlockGroup(0x01, 0x3f, 0x05))
            ),
            new SymbolVersion(0x25, 0x0c, 0x40, 0x0a, 0x0e,
                    new ECBlocks(0x1b, new ECBlockGroup(0x01, 0x2b, 0x05))
            ),
            new SymbolVersion(0x26, 0x0c, 0x58, 0x0a, 0x14,
                    new ECBlocks(0x24, new ECBlockGroup(0x01, 0x40, 0x05))
            ),
            new SymbolVersion(0x27, 0x10, 0x40, 0x0e, 0x0e,
                    new ECBlocks(0x24, new ECBlockGroup(0x01, 0x3e, 0x05))
            ),
            new SymbolVersion(0x28, 0x14, 0x24, 0x12, 0x10,
                    new ECBlocks(0x1c, new ECBlockGroup(0x01, 0x2c, 0x05))
            ),
            new SymbolVersion(0x29, 0x14, 0x2c, 0x12, 0x14,
                    new ECBlocks(0x22, new ECBlockGroup(0x01, 0x38, 0x05))
            ),
            new SymbolVersion(0x2a, 0x14, 0x40, 0x12, 0x0e,
                    new ECBlocks(0x2a, new ECBlockGroup(0x01, 0x54, 0x05))
            ),
            new SymbolVersion(0x2b, 0x16, 0x30, 0x14, 0x16,
                    new ECBlocks(0x26, new ECBlockGroup(0x01, 0x48, 0x05))
            ),
            new SymbolVersion(0x2c, 0x18, 0x30, 0x16, 0x16,
                    new ECBlocks(0x29, new ECBlockGroup(0x01, 0x50, 0x05))
            ),
            new SymbolVersion(0x2d, 0x18, 0x40, 0x16, 0x0e,
                    new ECBlocks(0x2e, new ECBlockGroup(0x01, 0x6c, 0x05))
            ),
            new SymbolVersion(0x2e, 0x1a, 0x28, 0x18, 0x12,
                    new ECBlocks(0x26, new ECBlockGroup(0x01, 0x46, 0x05))
            ),
            new SymbolVersion(0x2f, 0x1a, 0x30, 0x18, 0x16,
                    new ECBlocks(0x2a, new ECBlockGroup(0x01, 0x5a, 0x05))
            ),
            new SymbolVersion(0x30, 0x1a, 0x40, 0x18, 0x0e,
                    new ECBlocks(0x32, new ECBlockGroup(0x01, 0x76, 0x05))
            )
    };

    /**
     * 版本号
     */
    public final int versionNumber;
    /**
     * Symbol width as listed in the table; for versions 0x19 to 0x30 it differs from height, so
     * code must not assume one from the other.
     */
    public final int width;
    /**
     * Equals width in entries 0x01 to 0x18; in the rectangular entries it is the larger of the two
     * sizes, e.g. 0x08 wide and 0x12 high for version 0x19.
     */
    public final int height;
    /**
     * Cannot be computed from width. For versions 0x01 to 0x09 it is width minus 2 (width 0x0a
     * gives 0x08), but from 0x0a on it is far smaller, e.g. width 0x20 with dataWidth 0x0e. Read
     * it from the table.
     */
    public final int dataWidth;
    /**
     * Same pattern as dataWidth: two less than height up to version 0x09, then much smaller, e.g.
     * height 0x90 with dataHeight 0x16 in version 0x18.
     */
    public final int dataHeight;
    /**
     * 各纠错块组的 块数 ×（数据码字数 + 纠错码字数）之和
     */
    public final int totalCodewords;
    /**
     * The same ECBlocks instance passed in, whose ecCodewords and groups produced totalCodewords.
     * It must not be null, because the constructor reads it to compute that total.
     */
    public final ECBlocks ecBlocks;

    /**
     * 使用给定的版本号、尺寸和纠错块构造一个新的符号版本。
     */
    public SymbolVersion(final int rowsNumIndex,
                  final int symbolWidth, final int symbolHeight,
                  final int dataRegionWidth, final int dataRegionHeight,
                  final ECBlocks ecBlocks) {

        // The rowsNumIndex parameter becomes versionNumber; in VERSIONS these run 0x01 to 0x30 in
        // array order, which is what makes index-plus-one lookup work.
        this.versionNumber = rowsNumIndex;
        this.width = symbolWidth;
        this.height = symbolHeight;
        this.dataWidth = dataRegionWidth;
        this.dataHeight = dataRegionHeight;
        this.ecBlocks = ecBlocks;

        // Starts at zero, so an ECBlocks with no groups gives totalCodewords 0.
        int total = 0;
        // A null ecBlocks throws NullPointerException here, after the fields above are assigned.
        // The cast throws ClassCastException if groups holds any other array type, so such an
        // ECBlocks cannot build a version.
        final ECBlockGroup[] ecBlockArray = (ECBlockGroup[]) ecBlocks.groups;
        for (ECBlockGroup s : ecBlockArray) {
            // Every block in every group uses the one ecCodewords value from ecBlocks, not a
            // per-group value. For example, count 2, dataCodewords 102 and ecCodewords 42 add 2 ×
            // (102 + 42) = 288. Entry 0x18 is the only one in VERSIONS with two groups, so only
            // its total sums two terms.
            total += (s.count) * (s.dataCodewords + ecBlocks.ecCodewords);
        }

        // Fixed at construction; later changes to the groups inside ecBlocks would not update it.
        this.totalCodewords = total;
    }

    /**
     * 返回版本号
     */
    @Override
    public String toString() {
        // Decimal output, so version 0x18 prints "24" and version 0x30 prints "48".
        return String.valueOf(versionNumber);
    }
}
