// Stand-in for the support library's activity base (its obfuscated name), which can't be had:
// it hands everything on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
