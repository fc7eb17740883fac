/*
 * Serializable holder with one mutable String value, null until assigned.
 */
package app.download.model;

public final class StringSetting implements java.io.Serializable {
  public String value;
}
