/*
 * Stand-in for the AdMob SDK (not served from Maven Central): only the members this app calls.
 * No ad is ever served.
 */
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
