// Stand-in for the ad service's listener: callbacks for an ad's life; the stand-in never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
