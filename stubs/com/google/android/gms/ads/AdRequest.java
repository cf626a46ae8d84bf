/* Stand-in for the ads SDK, which no registry here serves: no network, no real ad. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
