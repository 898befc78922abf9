// Stand-in for the Google Mobile Ads library, written for this project (the real one is not served by any reachable registry).
// An ad request; carries nothing. Also holds the no-fill error code (3) reported to listeners.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
