package app.download.model;

import app.browser.ads.KvStore;

public final class DownloadRedotCounter implements java.io.Serializable {
  /**
   * All the work happens in the constructor: true adds one to the stored count and false subtracts
   * one.
   */
  public DownloadRedotCounter(boolean b) {
    if (b) {
      boolean initialized = KvStore.initialized;
      // KvStore.put takes the value first and the key second.
      KvStore.put(KvStore.getInt("DOWNLOAD_REDOT_COUNT", 0) + 1, "DOWNLOAD_REDOT_COUNT");
    } else {
      boolean initialized = KvStore.initialized;
      int tmp = KvStore.getInt("DOWNLOAD_REDOT_COUNT", 0);
      // the stored count never drops below zero
      tmp = tmp - 1 < 0 ? 1 : tmp;
      KvStore.put(tmp - 1, "DOWNLOAD_REDOT_COUNT");
    }
  }
}
