// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// An ad error carrying a code and a message; the stand-in only ever reports "no fill".
package com.facebook.ads;

public class AdError {
    static final int NO_FILL_ERROR_CODE = 1001;
    static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    final int errorCode;
    final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
