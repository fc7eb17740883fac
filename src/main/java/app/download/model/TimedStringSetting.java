/*
 * Serializable pair of a mutable long timestamp and String text, defaulting to 0 and null.
 */
package app.download.model;

public final class TimedStringSetting implements java.io.Serializable {

    public long timestamp;

    public String text;
}
