/*
 * Stand-in for the consent SDK (User Messaging Platform, not served from Maven Central): only the
 * members this app calls. No consent form is needed, so ads may be requested once consent
 * information has been updated.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Hands out the consent information; an update reports at once that no form is required. */
public final class UserMessagingPlatform {

    private static boolean consentInfoUpdated;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener successListener,
                    OnConsentInfoUpdateFailureListener failureListener) {
                consentInfoUpdated = true;
                successListener.onConsentInfoUpdateSuccess();
            }

            @Override
            public boolean canRequestAds() {
                return consentInfoUpdated;
            }
        };
    }

    /** No form is required, so the listener is told at once, without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
