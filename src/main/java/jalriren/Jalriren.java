/*
 * Calling the empty touch() loads this class, and with it go.Seq and its native library.
 */
package jalriren;

import go.Seq;

public abstract class Jalriren {
    static {
        Seq.touch();
    }

    public static void touch() {}
}
