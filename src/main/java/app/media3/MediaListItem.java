/*
 * List entry for a media item with name, path, selection flag, size and tags; getViewType returns
 * 1 for every instance.
 */
package app.media3;

import java.util.ArrayList;

import app.data.ListEntry;

public final class MediaListItem implements ListEntry {

    @org.jetbrains.annotations.Nullable
    public String name;

    @org.jetbrains.annotations.Nullable
    public String path;
    public boolean selected;
    public int size;

    public ArrayList tags;

    public void setSize(int size) {
        this.size = size;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
