/*
 * Continuation record that re-enters DocumentScanner.scanDocuments with itself, carrying the
 * resume value and a flagged label; the loader and cache slots are left unset here.
 */
package app.media3;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final DocumentScanner owner;
    public Object result;
    public int label;
    public DocumentScanner loader;
    public LinkedHashMap cache;

    public LoadContinuation(DocumentScanner scanner, Continuation continuation) {
        super(continuation);
        this.owner = scanner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        result = o;
        // The sign bit of label is set and its lower bits are kept.
        label |= Integer.MIN_VALUE;
        return owner.scanDocuments(this);
    }
}
