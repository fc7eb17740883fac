/*
 * Orders StreamInfo entries by the type rank that FileListLoader gives their extension, highest
 * rank first, and by duration, longest first, when the ranks tie.
 */
package app.media3;

import java.util.Comparator;

import app.data.StreamInfo;

public final class TrackComparator implements Comparator {
    public final FileListLoader owner;
    public final int kind;

    public TrackComparator(FileListLoader loader, int kind) {
        this.kind = kind;
        this.owner = loader;
    }

    @Override
    public int compare(Object o, Object o2) {
        // Both kinds apply the same ordering.
        switch (kind) {
            case 0: {
                    StreamInfo a = (StreamInfo) o;
                    StreamInfo b = (StreamInfo) o2;
                    // A null on either side makes the pair compare as equal, so their relative
                    // order is left to the sort.
                    if (a == null || b == null) return 0;
                    String extA = a.getExtension();
                    FileListLoader s = owner;
                    int idxA = s.getTypeIndex(extA);
                    String extB = b.getExtension();
                    int idxB = s.getTypeIndex(extB);
                    if (idxA != idxB) {
                        // Subtracting a from b puts the higher index first: ranks 2 for a and 5
                        // for b give 3, so b sorts ahead of a.
                        return idxB - idxA;
                    }
                    // The duration follows the same pattern: 1000 ms for a and 3000 ms for b give
                    // 2000, so the longer b comes first.
                    return (int) (b.getDurationMs() - a.getDurationMs());
                }
            default: {
                    StreamInfo a = (StreamInfo) o;
                    StreamInfo b = (StreamInfo) o2;
                    if (a == null || b == null) return 0;
                    String extA = a.getExtension();
                    FileListLoader s = owner;
                    int idxA = s.getTypeIndex(extA);
                    String extB = b.getExtension();
                    int idxB = s.getTypeIndex(extB);
                    if (idxA != idxB) {
                        return idxB - idxA;
                    }
                    return (int) (b.getDurationMs() - a.getDurationMs());
                }
            }
    }
}
