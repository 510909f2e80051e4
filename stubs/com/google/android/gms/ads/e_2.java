// Stand-in for the ad service's banner view (its obfuscated name); the ad service is not rebuilt.
// It shows a plain grey strip of the banner's size, and a load succeeds a moment later.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class e_2 extends View {
    private d_2 size;
    private a_2 listener;

    public e_2(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(d_2 size) {
        this.size = size;
    }

    /**
     * The unit id is ignored here, while the library's banner view keeps it for its ad requests.
     */
    public void setAdUnitId(String unitId) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: the listener set by then hears b() a moment later. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                }
            }
        }, h.LOAD_DELAY_MS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }
}
