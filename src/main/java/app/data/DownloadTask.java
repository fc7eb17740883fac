/*
 * Holds one download entry's fields; construction stamps createTime with the current time in
 * milliseconds and sets type, tag and remark to empty strings, not null.
 */
package app.data;

import storage.StoredItem;

public final class DownloadTask implements StoredItem {
   public String type = "";
   public String iconUrl;
   public String url;
   public String tag = "";
   public String remark;
   public long createTime;
   public long id;
   public int progressState;
   public String name;
   public String uuid;

   public DownloadTask() {
      this.createTime = System.currentTimeMillis();
      this.remark = "";
   }
}
