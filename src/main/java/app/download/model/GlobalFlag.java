/*
 * Each construction sets the shared static enabled flag to true; nothing in this class sets it
 * back.
 */
package app.download.model;

public final class GlobalFlag implements java.io.Serializable {
  public static boolean enabled;
  public GlobalFlag() {
    enabled = true;
  }
}
