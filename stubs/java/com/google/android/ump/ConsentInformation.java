// Stand-in for Google's User Messaging Platform consent SDK (not served): consent is kept in
// the app's own SharedPreferences and asked for with a plain dialog.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    /** REQUIRED until a consent form has been shown, OBTAINED afterwards. */
    int getConsentStatus();

    /** Nothing is fetched: the success listener is called later on the main thread. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    final class ConsentStatus {
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
