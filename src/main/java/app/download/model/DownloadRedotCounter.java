/*
 * Constructing it increments (true) or decrements (false) DOWNLOAD_REDOT_COUNT in MmkvStore; the
 * object itself keeps nothing.
 */
package app.download.model;

import app.browser.ads.MmkvStore;

public final class DownloadRedotCounter implements java.io.Serializable {
  public DownloadRedotCounter(boolean b) {
    if (b) {
      boolean initialized = MmkvStore.initialized;
      MmkvStore.put(MmkvStore.getInt("DOWNLOAD_REDOT_COUNT", 0) + 1, "DOWNLOAD_REDOT_COUNT");
    } else {
      boolean initialized = MmkvStore.initialized;
      // With a stored 0 the ternary turns tmp into 1, so 0 is written back; a stored 3 becomes 2.
      int tmp = MmkvStore.getInt("DOWNLOAD_REDOT_COUNT", 0);
      // the stored count never drops below zero
      tmp = tmp - 1 < 0 ? 1 : tmp;
      MmkvStore.put(tmp - 1, "DOWNLOAD_REDOT_COUNT");
    }
  }
}
