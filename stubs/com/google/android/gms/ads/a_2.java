// Stand-in for the ad service's ad listener (its obfuscated name); the ad service is not rebuilt.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad has loaded. */
    public void b() {
    }
}
