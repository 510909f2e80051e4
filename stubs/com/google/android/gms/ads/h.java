// Stand-in for the ad service's interstitial ad (its obfuscated name); the ad service is not
// rebuilt. A load succeeds a moment later; showing shows nothing and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    static final long LOAD_DELAY_MS = 500;

    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad has loaded and not been shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Loads an ad: it is ready, and the listener hears b(), a moment later. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.b();
                }
            }
        }, LOAD_DELAY_MS);
    }

    /** Shows the loaded ad, which closes at once. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
