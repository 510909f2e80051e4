// Stand-in for the ad service's ad size (its obfuscated name); the ad service is not rebuilt.
package com.google.android.gms.ads;

public class d_2 {
    /** A banner, in dp. */
    public static final d_2 g = new d_2(320, 50);

    final int width;
    final int height;

    d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
