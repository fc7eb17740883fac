package app.coroutines.base;

import kotlin.coroutines.Continuation;

/** A continuation the app's compiled coroutine bodies are resumed through. */
public interface Resumable extends Continuation<Object> {
}
