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
}
