/*
 * Shared timestamp pattern, read in the device's default zone, and a millisecond server offset
 * that stays zero until login.
 */
package com.drabedex.legacystb.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {
    public static final SimpleDateFormat stampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static long SERVER_OFFSET = 0;
}
