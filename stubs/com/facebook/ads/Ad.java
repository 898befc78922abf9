// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// Marker for an ad object; passed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
