/*
 * Plain mutable record of one download's fields; the numeric fields are boxed, so any of them may
 * be left null.
 */
package app.download;

import java.io.File;

public final class DownloadDetails {
    public Double rating;
    public String title;
    public String url;
    public String description;
    public String id;
    public File file;
    public Long timestamp;
    public Long size;
    public Integer status;
    public String mimeType;
}
