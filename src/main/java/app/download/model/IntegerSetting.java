/*
 * Serializable wrapper around one final Integer id, which may be null.
 */
package app.download.model;

public final class IntegerSetting implements java.io.Serializable {

  public final Integer id;

  public IntegerSetting(Integer id) {
    this.id = id;
  }
}
