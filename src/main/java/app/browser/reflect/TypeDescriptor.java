/*
 * Read-only view of a type: its star flag, its KVariance, and a raw list of type arguments.
 */
package app.browser.reflect;

import java.util.List;

import kotlin.reflect.KVariance;

public interface TypeDescriptor {
    boolean isStar();

    KVariance variance();

    List typeArguments();
}
