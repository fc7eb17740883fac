package format;

import ads.mediation.NewsAdapter;
import ads.mediation.SuspendStateHolder;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Formats byte counts for the screens, and sets the margins that a layout binds. */
public final class ByteFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private ByteFormatter() {
    }

    /** A byte count as a short readable size, such as 512 B, 1.5 KB or 2.3 GB; null for null. */
    public static String format(Long bytes) {
        if (bytes == null) {
            return null;
        }
        double value = Math.max(0L, bytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return String.format(Locale.US, "%d %s", (long) value, UNITS[0]);
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }

    public static String format(long bytes) {
        return format(Long.valueOf(bytes));
    }

    /**
     * Loads the native ads of each feed placement of adapters in turn (NewsAdapter.fetch), each after
     * the one before has ended: a suspend function whose state SuspendStateHolder keeps. Resumed with
     * a null adapters and its own state.
     */
    public static Object format(Iterable<? extends NewsAdapter> adapters, Continuation<? super Unit> continuation) {
        SuspendStateHolder frame;
        if (continuation instanceof SuspendStateHolder && (((SuspendStateHolder) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendStateHolder) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendStateHolder(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.iterator = adapters == null ? Collections.emptyIterator() : adapters.iterator();
        }
        while (frame.iterator.hasNext()) {
            frame.state = (NewsAdapter) frame.iterator.next();
            frame.label = 1;
            if (frame.state.fetch(frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }

    /** Sets the view's margins in pixels; a null side keeps its margin. */
    public static void setMargins(View view, Integer start, Integer end, Integer top, Integer bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
        if (start != null) {
            margins.setMarginStart(start);
        }
        if (end != null) {
            margins.setMarginEnd(end);
        }
        if (top != null) {
            margins.topMargin = top;
        }
        if (bottom != null) {
            margins.bottomMargin = bottom;
        }
        view.setLayoutParams(margins);
    }

    /** Sets the view's height and width in pixels; a null size keeps the one it has. */
    public static void setValue(View view, Object unused, Object unusedToo, Integer height, Integer width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Sets the view's height in pixels from the last value, as a footer that fills the rest of a
     * list is sized; a null height keeps the one it has.
     */
    public static void bindValue(View view, Object unused, Object unusedToo, Object unusedThree, Integer height) {
        setValue(view, null, null, height, null);
    }

    /** The message for an empty random range [from, until). */
    public static String rangeMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /** The Java class of a Kotlin class. */
    public static Class<?> toJavaClass(kotlin.reflect.KClass<?> type) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(type);
    }
}
