/*
 * Like AltViewState, a concrete BaseViewState with no members of its own.
 */
package app.translate;

public final class DefaultViewState extends BaseViewState {
}
