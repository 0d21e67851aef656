package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: every callback does nothing until overridden.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
