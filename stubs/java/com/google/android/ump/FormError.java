/*
 * Stand-in for the consent SDK (User Messaging Platform, not served from Maven Central): only the
 * members this app calls. No consent form is needed, so ads may be requested once consent
 * information has been updated.
 */
package com.google.android.ump;

/** Why a consent step failed. */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
