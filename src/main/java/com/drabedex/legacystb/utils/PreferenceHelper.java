/*
 * Keeps the remembered login as one string in package-named private preferences; a missing entry
 * reads as empty.
 */
package com.drabedex.legacystb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static final String REMEMBER_ME = "remember_me";

    private final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getRememberMe() {
        return sharedPreferences.getString(REMEMBER_ME, "");
    }

    public void saveRememberMe(String loginJson) {
        // apply updates memory at once and disk later, so getRememberMe sees the change
        // immediately.
        sharedPreferences.edit().putString(REMEMBER_ME, loginJson).apply();
    }
}
