// Stand-in for the support library's Fragment, which Glide 3.8.0's Glide.with overloads name.
package android.support.v4.app;

/**
 * Empty here, unlike the support library's Fragment with its lifecycle and view methods.
 */
public class Fragment {
}
