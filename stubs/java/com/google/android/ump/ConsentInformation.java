/*
 * Stand-in for the consent SDK (User Messaging Platform, not served from Maven Central): only the
 * members this app calls. No consent form is needed, so ads may be requested once consent
 * information has been updated.
 */
package com.google.android.ump;

import android.app.Activity;

/** The consent state of this app. */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
