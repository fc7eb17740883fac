/*
 * Serializable holder for one immutable boolean, set once by the constructor.
 */
package app.download.model;

public final class BooleanSetting implements java.io.Serializable {

  public final boolean remoteIp;

  public BooleanSetting(boolean remoteIp) {
    this.remoteIp = remoteIp;
  }
}
