// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves
// here: only the members this app calls.
package com.google.android.ump;

/** An error of a consent form. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
