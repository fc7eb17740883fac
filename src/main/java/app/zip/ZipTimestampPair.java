/*
 * Mutable pair of long timestamps; the three-argument constructor ignores its int, and the
 * int-only constructor leaves both fields at 0.
 */
package app.zip;

public final class ZipTimestampPair {
    public long mtime;
    public long atime;

    public ZipTimestampPair(long atime, long mtime, int i) {
        this.atime = atime;
        this.mtime = mtime;
    }

    public ZipTimestampPair(long atime, long mtime) {
        this.atime = atime;
        this.mtime = mtime;
    }

    public ZipTimestampPair() {
        // Both fields start at Long.MIN_VALUE + 1.
        this.atime = -9223372036854775807L;
        this.mtime = -9223372036854775807L;
    }

    public ZipTimestampPair(int val) {
    }
}
