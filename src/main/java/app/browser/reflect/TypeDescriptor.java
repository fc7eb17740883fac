package app.browser.reflect;

import java.util.List;

/**
 * Reflective view of a type: its star-projection flag, variance and type arguments.
 */
public interface TypeDescriptor {
    boolean isStar();

    ClassKey variance();

    List typeArguments();
}
