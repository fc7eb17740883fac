package app.zip;

public final class ZipTimestampPair {
    public long mtime;
    public long atime;

    /**
     * The int argument is ignored.
     */
    public ZipTimestampPair(long j, long j2, int i) {
        atime = j;
        mtime = j2;
    }

    public ZipTimestampPair(long j, long j2) {
        atime = j;
        mtime = j2;
    }

    /**
     * Both fields default to -9223372036854775807, one above Long.MIN_VALUE. The int constructor
     * leaves both at 0.
     */
    public ZipTimestampPair() {
        this.atime = -9223372036854775807L;
        this.mtime = -9223372036854775807L;
    }

    public ZipTimestampPair(int val) {
    }
}
