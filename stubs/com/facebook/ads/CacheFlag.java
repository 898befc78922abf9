// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// What an ad load may pre-cache; has no effect here.
package com.facebook.ads;

public enum CacheFlag {
    IMAGE
}
