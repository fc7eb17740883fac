package ecc;

/**
 * count blocks of dataCodewords data codewords each. The third value of the version table is kept
 * as given; the table passes 5 for every group.
 */
public final class ECBlockGroup {
    public final int count;
    public final int dataCodewords;
    public final int tag;

    public ECBlockGroup(int count, int dataCodewords, int tag) {
        this.count = count;
        this.dataCodewords = dataCodewords;
        this.tag = tag;
    }
}
