/*
 * Plain stand-in for Google Mobile Ads (19.x API): an ad request.
 */
package com.google.android.gms.ads;

/**
 * The app sets no targeting, so it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
