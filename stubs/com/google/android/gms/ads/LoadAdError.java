/* Stand-in for the ads SDK, which no registry here serves: no network, no real ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
