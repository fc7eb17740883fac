package app.download;

import java.util.function.BiConsumer;

import app.sniff.MenuItemLambda;
import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument function to java.util.function.BiConsumer.
 */
public final class BiConsumerAdapter implements BiConsumer {
    // Selects which callback type the wrapped function is cast to.
    public final int kind;
    public final Function2 function;

    public BiConsumerAdapter(Function2 function2, int i) {
        this.kind = i;
        this.function = function2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        Function2 function2 = this.function;
        // Kinds 0 to 4 cast the function to CallbackAdapter, any other kind to MenuItemLambda; a
        // mismatched function throws ClassCastException.
        switch (i) {
            case 0:
                ((CallbackAdapter) function2).invoke(obj, obj2);
                return;
            case 1:
                ((CallbackAdapter) function2).invoke(obj, obj2);
                return;
            case 2:
                ((CallbackAdapter) function2).invoke(obj, obj2);
                return;
            case 3:
                ((CallbackAdapter) function2).invoke(obj, obj2);
                return;
            case 4:
                ((CallbackAdapter) function2).invoke(obj, obj2);
                return;
            default:
                ((MenuItemLambda) function2).invoke(obj, obj2);
                return;
        }
    }
}
