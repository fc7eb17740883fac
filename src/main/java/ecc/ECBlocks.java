package ecc;

/**
 * A symbol version's error-correction layout: the error-correction codewords each block carries,
 * and the groups of blocks that share a data codeword count.
 */
public final class ECBlocks {
    public final int ecCodewords;
    public final ECBlockGroup[] groups;

    public ECBlocks(int ecCodewords, ECBlockGroup... groups) {
        this.ecCodewords = ecCodewords;
        this.groups = groups;
    }
}
