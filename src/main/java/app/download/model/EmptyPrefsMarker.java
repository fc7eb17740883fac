/*
 * Declares a final, serializable class with no members, so its instances carry no state.
 */
package app.download.model;
public final class EmptyPrefsMarker implements java.io.Serializable {
}
