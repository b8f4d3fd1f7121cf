/*
 * Stand-in for the consent SDK (User Messaging Platform, not served from Maven Central): only the
 * members this app calls. No consent form is needed, so ads may be requested once consent
 * information has been updated.
 */
package com.google.android.ump;

/** A consent form; none is ever shown. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
