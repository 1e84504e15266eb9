// Stand-in for Google's User Messaging Platform consent SDK (not served): consent is kept in
// the app's own SharedPreferences and asked for with a plain dialog.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

public class ConsentForm {

    private final SharedPreferences prefs;

    ConsentForm(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Shows a plain dialog ("Consent", one line, one "OK" button) and records OBTAINED once it is
     * on screen. When the dialog goes away the listener is called with null (no error).
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app may use data from your device to show ads.")
                .setPositiveButton("OK", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        });
        dialog.show();
        prefs.edit().putInt(UserMessagingPlatform.KEY_STATUS,
                ConsentInformation.ConsentStatus.OBTAINED).apply();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
