// Stand-in for AndroidX AppCompat's AppCompatActivity (served only as an AAR with its own resources): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity: no AppCompat theme check, action bar or delegate.
 */
public class AppCompatActivity extends Activity {
}
