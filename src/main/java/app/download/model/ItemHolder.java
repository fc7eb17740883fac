/*
 * Serializable holder with one mutable VideoDetail field, null until assigned.
 */
package app.download.model;

import app.model.VideoDetail;

public final class ItemHolder implements java.io.Serializable {
  public VideoDetail item;
}
