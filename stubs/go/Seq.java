// Stand-in for gomobile's Java runtime: it loads the native library gojni. The stand-in's Go objects
// hold no state, so there is no reference count to keep on the Go side.
package go;

public class Seq {
    static {
        System.loadLibrary("gojni");
    }

    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {}

    public static void incGoRef(int refnum, Proxy obj) {}

    public static void trackGoRef(int refnum, Proxy obj) {}
}
