/*
 * Abstract serializable base with no members; subclasses inherit only Serializable.
 */
package app.download.model;

public abstract class AbstractSettingsEntry implements java.io.Serializable {
}
