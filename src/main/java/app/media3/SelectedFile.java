package app.media3;

import android.net.Uri;

/**
 * A chosen file. Every field may be null except isDirectory, which defaults to false.
 */
public final class SelectedFile {

    @org.jetbrains.annotations.Nullable
    public String mimeType;

    @org.jetbrains.annotations.Nullable
    public String title;

    @org.jetbrains.annotations.Nullable
    public Uri uri;
    public boolean isDirectory;

    public SelectedFile() {
    }

    /** A subtitle track: its address, label and type, and whether it is the one selected at start. */
    public SelectedFile(Uri uri, String title, String mimeType, boolean isDirectory) {
        this.uri = uri;
        this.title = title;
        this.mimeType = mimeType;
        this.isDirectory = isDirectory;
    }
}
