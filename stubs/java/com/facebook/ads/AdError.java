// Stand-in for Facebook Audience Network (an ad service, not rebuilt): the error an ad load reports.
package com.facebook.ads;

public class AdError {
    /**
     * Both arguments are dropped, unlike the SDK's AdError, which keeps a code and message to read
     * back.
     */
    public AdError(int errorCode, String errorMessage) {
    }
}
