// Stand-in for Google's User Messaging Platform consent SDK (not served): consent is kept in
// the app's own SharedPreferences and asked for with a plain dialog.
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
