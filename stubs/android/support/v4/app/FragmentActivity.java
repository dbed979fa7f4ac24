// Stand-in for the support library's FragmentActivity, which Glide 3.8.0's Glide.with overloads name.
package android.support.v4.app;

/**
 * Adds nothing to Activity; the support library's version adds a fragment manager.
 */
public class FragmentActivity extends android.app.Activity {
}
