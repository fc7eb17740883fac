package app.format;

/** Joins a prefix and a value into the text that a binding shows. */
public final class IntConcat {

    private IntConcat() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
