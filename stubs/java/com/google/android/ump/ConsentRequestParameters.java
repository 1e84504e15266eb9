// Stand-in for Google's User Messaging Platform consent SDK (not served): consent is kept in
// the app's own SharedPreferences and asked for with a plain dialog.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean value) {
            // the stand-in asks no one, so the tag changes nothing
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
